/*
 * Binds the views of four card layouts in one type. Each constructor fills the same six fields
 * from a different set of view types and records which kind it built in layoutKind, which
 * getLayout reads. Fields whose view type varies by kind are declared as Object, so callers cast
 * them to the type of the kind they built. Java picks the constructor from the static types of its
 * arguments.
 */
package app.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rt.video.app.uikit.textview.UiKitTextView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    /**
     * Fixed by the constructor used: 0 has a CardView container, 1 a FrameLayout, and 2 and 3 a
     * ConstraintLayout.
     */
    public final int layoutKind;
    public final Object container;
    public final Object secondaryCardView;
    public final UiKitTextView titleView;
    public final ImageView imageView;
    /**
     * Object because it holds a UiKitTextView in kinds 0 and 2, an ImageView in kind 1 and a
     * FrameLayout in kind 3.
     */
    public final Object subtitleView;

    public CardBinding(FrameLayout container, FrameLayout secondaryCardView, UiKitTextView titleView, ImageView imageView, ImageView subtitleView) {
        this.layoutKind = 1;
        this.container = container;
        this.secondaryCardView = secondaryCardView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    public CardBinding(CardView container, ImageView imageView, CardView secondaryCardView, UiKitTextView titleView, UiKitTextView subtitleView) {
        this.layoutKind = 0;
        this.container = container;
        this.imageView = imageView;
        this.secondaryCardView = secondaryCardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public CardBinding(ConstraintLayout container, ConstraintLayout secondaryCardView, FrameLayout subtitleView, UiKitTextView titleView, ImageView imageView) {
        this.layoutKind = 3;
        this.container = container;
        this.secondaryCardView = secondaryCardView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.imageView = imageView;
    }

    public CardBinding(ConstraintLayout container, UiKitTextView titleView, ImageView imageView, UiKitTextView subtitleView, ImageView secondaryCardView) {
        this.layoutKind = 2;
        this.container = container;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.secondaryCardView = secondaryCardView;
    }

    /**
     * Both branches cast the container, so the kind changes nothing here; only kinds 2 and 3 hold
     * a ConstraintLayout, and for kinds 0 and 1 the cast throws ClassCastException.
     */
    public final ConstraintLayout getLayout() {
        switch (this.layoutKind) {
            case 2:
                return (ConstraintLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    /**
     * The layout's root: the container of every kind.
     */
    @Override
    public View getRoot() {
        return (View) this.container;
    }
}
