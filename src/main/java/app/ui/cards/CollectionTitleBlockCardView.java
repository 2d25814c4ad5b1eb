/*
 * Builds a leanback card for a collection's title block: it inflates the title-block layout into
 * itself and keeps references to the root, title, subtitle, poster, info block and filter views.
 * The constructor finds each view by id, checks that it is non-null, and stores it through a
 * setter. Callers then get the views through getters to bind data. The card itself never takes
 * focus or clicks, and only the filter view gets behaviour here, a cleared elevation and a
 * focus-change listener.
 */
package app.ui.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BaseCardView;

import app.focus.FocusScaleListener;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionTitleBlockCardView extends BaseCardView {
    public ViewGroup collectionRootView;
    public TextView collectionTitle;
    public TextView collectionSubtitle;
    public ImageView collectionPoster;
    public View collectionInfoBlock;
    public View collectionFilter;

    // mask is the default-arguments bitmask: when (mask & 4) is set, defStyleAttr falls back to 0
    public CollectionTitleBlockCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // The attributeSet argument is not forwarded, so the base card is built without XML
        // attributes, and only the resolved defStyleAttr reaches it.
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        // The card opts out of focus, touch-mode focus and clicks, so it never handles key or
        // click events itself.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClickable(false);
        // Inflating with this as the root attaches the layout's views to the card and returns the
        // card, so each lookup below searches the card's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_item_collection_title_block_card_view, this);
        // The cast needs the layout's view with this id to be a ConstraintLayout, or a
        // ClassCastException is thrown; a missing id gives null and the check throws instead.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.collectionRootView);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "view.collectionRootView");
        setCollectionRootView(constraintLayout);
        // The title and subtitle must be UiKitTextView instances in the layout, though they are
        // stored under the plain TextView type.
        UiKitTextView uiKitTextView = (UiKitTextView) view.findViewById(R.id.collectionTitle);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView, "view.collectionTitle");
        setCollectionTitle(uiKitTextView);
        UiKitTextView uiKitTextView2 = (UiKitTextView) view.findViewById(R.id.collectionSubtitle);
        Intrinsics.checkNotNullExpressionValue(uiKitTextView2, "view.collectionSubtitle");
        setCollectionSubtitle(uiKitTextView2);
        ImageView imageView = (ImageView) view.findViewById(R.id.collectionPoster);
        Intrinsics.checkNotNullExpressionValue(imageView, "view.collectionPoster");
        setCollectionPoster(imageView);
        View infoBlock = view.findViewById(R.id.collectionInfoBlock);
        Intrinsics.checkNotNullExpressionValue(infoBlock, "view.collectionInfoBlock");
        setCollectionInfoBlock(infoBlock);
        // The filter is looked up as an ImageView but stored as a plain View, so callers see only
        // View methods through getCollectionFilter.
        ImageView imageView2 = (ImageView) view.findViewById(R.id.collectionFilter);
        Intrinsics.checkNotNullExpressionValue(imageView2, "view.collectionFilter");
        setCollectionFilter(imageView2);
        View collectionFilter = getCollectionFilter();
        // This check can never fail here, since the getter has already thrown if the field were
        // null.
        Intrinsics.checkNotNullParameter(collectionFilter, "<this>");
        collectionFilter.setElevation(0.0f);
        // The listener is attached after the elevation is zeroed and receives the filter view
        // itself as its target.
        collectionFilter.setOnFocusChangeListener(new FocusScaleListener(null, 1.2f, collectionFilter, 200L));
    }

    /**
     * Each getter returns its field, or throws an uninitialized-property exception naming the
     * field if it is null. The constructor sets all six fields, so this happens only if a public
     * field is later set to null.
     */
    public final View getCollectionFilter() {
        View view = this.collectionFilter;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collectionFilter");
        throw null;
    }

    public final View getCollectionInfoBlock() {
        View view = this.collectionInfoBlock;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collectionInfoBlock");
        throw null;
    }

    public final ImageView getCollectionPoster() {
        ImageView imageView = this.collectionPoster;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collectionPoster");
        throw null;
    }

    public final ViewGroup getCollectionRootView() {
        ViewGroup viewGroup = this.collectionRootView;
        if (viewGroup != null) {
            return viewGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collectionRootView");
        throw null;
    }

    public final TextView getCollectionSubtitle() {
        TextView textView = this.collectionSubtitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collectionSubtitle");
        throw null;
    }

    public final TextView getCollectionTitle() {
        TextView textView = this.collectionTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collectionTitle");
        throw null;
    }

    /**
     * Each setter rejects null through checkNotNullParameter before assigning, which keeps the
     * getters from failing.
     */
    public final void setCollectionFilter(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.collectionFilter = view;
    }

    public final void setCollectionInfoBlock(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.collectionInfoBlock = view;
    }

    public final void setCollectionPoster(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.collectionPoster = imageView;
    }

    public final void setCollectionRootView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        this.collectionRootView = viewGroup;
    }

    public final void setCollectionSubtitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.collectionSubtitle = textView;
    }

    public final void setCollectionTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.collectionTitle = textView;
    }
}
