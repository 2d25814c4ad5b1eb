/*
 * Holds a title text view and two other views whose types depend on the constructor used, and
 * inflates the media block layout. inflate builds the layout without a parent and finds the title
 * and the recycler list by id. It wraps them with the root cast to LinearLayout. If either view is
 * absent it throws instead of returning a partial binding.
 */
package ru;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class MediaBlockBinding implements m1.ViewBindingMarker {
    /**
     * CardView, ConstraintLayout, FrameLayout or LinearLayout, by constructor; inflate always
     * stores a LinearLayout here and the ThrottleRecyclerView in second.
     */
    public final Object first;
    public final UiKitTextView titleView;
    public final Object second;

    public MediaBlockBinding(CardView first, CardView second, UiKitTextView titleView) {
        this.first = first;
        this.second = second;
        this.titleView = titleView;
    }

    public MediaBlockBinding(ConstraintLayout first, View second, UiKitTextView titleView) {
        this.first = first;
        this.second = second;
        this.titleView = titleView;
    }

    public MediaBlockBinding(FrameLayout first, FrameLayout second, UiKitTextView titleView) {
        this.first = first;
        this.second = second;
        this.titleView = titleView;
    }

    public MediaBlockBinding(LinearLayout first, UiKitTextView titleView, ThrottleRecyclerView second) {
        this.first = first;
        this.titleView = titleView;
        this.second = second;
    }

    public static MediaBlockBinding inflate(LayoutInflater from) {
        // id names the lookup in progress, so the exception reports the first absent view: with
        // the title present and the list missing, it holds R.id.recyclerView.
        int id = R.id.dortaLorTitle;
        View inflate = from.inflate(R.layout.media_block, null, false);

        UiKitTextView titleView = (UiKitTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.dortaLorTitle);
        if (titleView != null) {
            id = R.id.recyclerView;
            ThrottleRecyclerView recyclerView = (ThrottleRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                return new MediaBlockBinding((LinearLayout) inflate, titleView, recyclerView);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
