/*
 * Holds two views from one of three layouts as untyped fields: a pair of buttons, a constraint
 * root with an image, or a focus-dispatching banner frame with a paged list.
 */
package ru;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rt.video.app.tw_recycler.viewholder.PromoLargeBannerFocusDispatcherFrameLayout;
import ru.rt.video.app.tw_recycler.widget.PageRecyclerView;
import ru.rt.video.app.uikit.UiKitButton;

public final class PairHolder implements m1.ViewBindingMarker {
    /**
     * Cast according to the constructor used; nothing here records which one built the instance.
     */
    public final Object first;
    public final Object second;

    public PairHolder(UiKitButton first, UiKitButton second) {
        this.first = first;
        this.second = second;
    }

    public PairHolder(ConstraintLayout first, ImageView second) {
        this.first = first;
        this.second = second;
    }

    public PairHolder(PromoLargeBannerFocusDispatcherFrameLayout first, PageRecyclerView second) {
        this.first = first;
        this.second = second;
    }
}
