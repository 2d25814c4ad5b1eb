/*
 * Fills sixteen rating views from the fragment's layout with fixed sample values. Once the view
 * exists, onViewCreated looks up each view by id and calls updateRatings with three values. Some
 * calls pass all three directly. The rest go through the default-argument helper with a mask that
 * leaves some positions at their defaults. The eleventh and sixteenth views also get a color from
 * resources after their ratings are set.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.ratingview;

import android.os.Bundle;
import android.view.View;

import moxy.MvpAppCompatFragment;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.rating.UiKitRatingView;

public final class QaUiKitRatingViewFragment extends MvpAppCompatFragment {
    /**
     * The layout id passed to the base constructor is the one whose ratingView ids are looked up
     * in onViewCreated.
     */
    public QaUiKitRatingViewFragment() {
        super(R.layout.qa_uikit_ratingview_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView is read again before every lookup; view2 stays null until the last lookup
        // assigns it.
        View view1 = getView();
        View view2 = null;
        ((UiKitRatingView) (view1 == null ? null : view1.findViewById(R.id.ratingView1))).updateRatings(Float.valueOf(9.1f), Float.valueOf(3.5f), Float.valueOf(6.6f));
        View view3 = getView();
        ((UiKitRatingView) (view3 == null ? null : view3.findViewById(R.id.ratingView2))).updateRatings(Float.valueOf(9.1f), Float.valueOf(3.5f), Float.valueOf(6.6f));
        View view4 = getView();
        UiKitRatingView ratingView3 = (UiKitRatingView) (view4 == null ? null : view4.findViewById(R.id.ratingView3));
        // The last argument is a mask of the ratings left at their defaults
        UiKitRatingView.updateRatings$default(ratingView3, null, Float.valueOf(3.5f), Float.valueOf(6.6f), 1);
        View view5 = getView();
        UiKitRatingView ratingView4 = (UiKitRatingView) (view5 == null ? null : view5.findViewById(R.id.ratingView4));
        // Each mask bit matches one position: 1 is the first value, 2 the second and 4 the third,
        // and every position with its bit set is passed as null here. Mask 2 defaults the second
        // value, so only 9.1 and 6.6 are used.
        UiKitRatingView.updateRatings$default(ratingView4, Float.valueOf(9.1f), null, Float.valueOf(6.6f), 2);
        View view6 = getView();
        UiKitRatingView ratingView5 = (UiKitRatingView) (view6 == null ? null : view6.findViewById(R.id.ratingView5));
        UiKitRatingView.updateRatings$default(ratingView5, Float.valueOf(9.1f), Float.valueOf(3.5f), null, 4);
        View view7 = getView();
        UiKitRatingView ratingView6 = (UiKitRatingView) (view7 == null ? null : view7.findViewById(R.id.ratingView6));
        // Views six to eight repeat the masks 1, 2 and 4 of views three to five with the same
        // values.
        UiKitRatingView.updateRatings$default(ratingView6, null, Float.valueOf(3.5f), Float.valueOf(6.6f), 1);
        View view8 = getView();
        UiKitRatingView ratingView7 = (UiKitRatingView) (view8 == null ? null : view8.findViewById(R.id.ratingView7));
        UiKitRatingView.updateRatings$default(ratingView7, Float.valueOf(9.1f), null, Float.valueOf(6.6f), 2);
        View view9 = getView();
        UiKitRatingView ratingView8 = (UiKitRatingView) (view9 == null ? null : view9.findViewById(R.id.ratingView8));
        UiKitRatingView.updateRatings$default(ratingView8, Float.valueOf(9.1f), Float.valueOf(3.5f), null, 4);
        View view10 = getView();
        UiKitRatingView ratingView9 = (UiKitRatingView) (view10 == null ? null : view10.findViewById(R.id.ratingView9));
        // Mask 3 is 1 plus 2, so the first two values are defaulted and only the third, 10.0, is
        // given.
        UiKitRatingView.updateRatings$default(ratingView9, null, null, Float.valueOf(10.0f), 3);
        View view11 = getView();
        UiKitRatingView ratingView10 = (UiKitRatingView) (view11 == null ? null : view11.findViewById(R.id.ratingView10));
        // Mask 5 is 1 plus 4, leaving only the middle value, 3.5.
        UiKitRatingView.updateRatings$default(ratingView10, null, Float.valueOf(3.5f), null, 5);
        View view12 = getView();
        UiKitRatingView ratingView11 = (UiKitRatingView) (view12 == null ? null : view12.findViewById(R.id.ratingView11));
        // All three values are given here, and the resource color is applied to the same view
        // afterwards.
        ratingView11.updateRatings(Float.valueOf(10.0f), Float.valueOf(10.0f), Float.valueOf(1.1f));
        ratingView11.setColor(requireContext().getResources().getColor(R.color.moscow));
        View view13 = getView();
        UiKitRatingView ratingView12 = (UiKitRatingView) (view13 == null ? null : view13.findViewById(R.id.ratingView12));
        UiKitRatingView.updateRatings$default(ratingView12, null, null, Float.valueOf(6.6f), 3);
        View view14 = getView();
        UiKitRatingView ratingView13 = (UiKitRatingView) (view14 == null ? null : view14.findViewById(R.id.ratingView13));
        UiKitRatingView.updateRatings$default(ratingView13, null, Float.valueOf(3.5f), null, 5);
        View view15 = getView();
        UiKitRatingView ratingView14 = (UiKitRatingView) (view15 == null ? null : view15.findViewById(R.id.ratingView14));
        // Same mask as view five, but with 10.0 as the second value.
        UiKitRatingView.updateRatings$default(ratingView14, Float.valueOf(9.1f), Float.valueOf(10.0f), null, 4);
        View view16 = getView();
        UiKitRatingView ratingView15 = (UiKitRatingView) (view16 == null ? null : view16.findViewById(R.id.ratingView15));
        // Mask 6 is 2 plus 4, leaving only the first value, 10.0.
        UiKitRatingView.updateRatings$default(ratingView15, Float.valueOf(10.0f), null, null, 6);
        View view17 = getView();
        // Unlike the lookups above, this one writes into view2 from the top of the method, which
        // stays null when there is no view.
        if (view17 != null) {
            view2 = view17.findViewById(R.id.ratingView16);
        }
        UiKitRatingView ratingView16 = (UiKitRatingView) view2;
        ratingView16.updateRatings(Float.valueOf(4.3f), Float.valueOf(6.7f), Float.valueOf(6.3f));
        // As with the eleventh view, the color is set after updateRatings.
        ratingView16.setColor(requireContext().getResources().getColor(R.color.paris));
    }
}
