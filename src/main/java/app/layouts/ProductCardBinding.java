/*
 * Holds the views of a product card in two layout kinds, both rooted in a ConstraintLayout. The
 * first constructor takes an icon button, a rating view, a purchase button view, a buy button and
 * a barrier; the second fills the same fields from other view types. The six fields declared as
 * Object change type between kinds, so code reading them must know which constructor built the
 * binding. getRoot returns contentLayout for both kinds.
 */
package app.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.UiKitIconButton;
import ru.rt.video.app.uikit.rating.UiKitRatingView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {
    /**
     * 0 for the first constructor and 1 for the second; only getRoot reads it, and both of its
     * cases return contentLayout.
     */
    public final int layoutKind;
    public final ConstraintLayout contentLayout;
    /**
     * A UiKitIconButton in kind 0 and a Guideline in kind 1.
     */
    public final Object iconButton;
    public final ImageView imageView;
    public final Group group;
    public final ImageView logoView;
    public final UiKitTextView titleView;
    public final UiKitTextView descriptionView;
    public final UiKitTextView priceView;
    public final ConstraintLayout infoLayout;
    public final ImageView posterView;
    public final UiKitTextView nameView;
    /**
     * A FrameLayout in kind 0 and a Group in kind 1.
     */
    public final Object frameLayout;
    public final ImageView badgeView;
    public final UiKitTextView ratingTextView;
    public final UiKitTextView infoView;
    /**
     * A UiKitRatingView in kind 0 and a UiKitTextView in kind 1.
     */
    public final Object ratingView;
    /**
     * A PurchaseButtonView in kind 0 and a UiKitTextView in kind 1.
     */
    public final Object purchaseButtonView;
    /**
     * A UiKitButton in kind 0 and a UiKitTextView in kind 1.
     */
    public final Object buyButton;
    /**
     * A Barrier in kind 0 and a plain View in kind 1.
     */
    public final Object barrierView;

    /**
     * Kind 0; the four guideline parameters are taken in but not stored.
     */
    public ProductCardBinding(ConstraintLayout contentLayout, UiKitTextView titleView, ConstraintLayout infoLayout, UiKitTextView descriptionView, Guideline firstGuideline, Guideline secondGuideline, UiKitIconButton iconButton, UiKitTextView priceView, FrameLayout frameLayout, ImageView imageView, UiKitTextView nameView, UiKitRatingView ratingView, ImageView logoView, Guideline thirdGuideline, Guideline fourthGuideline, UiKitTextView ratingTextView, ImageView posterView, Group group, ImageView badgeView, UiKitTextView infoView, PurchaseButtonView purchaseButtonView, UiKitButton buyButton, Barrier barrierView) {
        this.layoutKind = 0;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.descriptionView = descriptionView;
        this.iconButton = iconButton;
        this.priceView = priceView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.nameView = nameView;
        this.ratingView = ratingView;
        this.logoView = logoView;
        this.ratingTextView = ratingTextView;
        this.posterView = posterView;
        this.group = group;
        this.badgeView = badgeView;
        this.infoView = infoView;
        this.purchaseButtonView = purchaseButtonView;
        this.buyButton = buyButton;
        this.barrierView = barrierView;
    }

    /**
     * Kind 1; the four guideline parameters are dropped, while the Guideline passed as iconButton
     * is stored.
     */
    public ProductCardBinding(ConstraintLayout contentLayout, Guideline firstGuideline, Guideline secondGuideline, Guideline thirdGuideline, Guideline fourthGuideline, Guideline iconButton, ImageView imageView, Group group, ImageView logoView, UiKitTextView titleView, UiKitTextView descriptionView, UiKitTextView priceView, ConstraintLayout infoLayout, ImageView posterView, UiKitTextView nameView, Group frameLayout, ImageView badgeView, UiKitTextView ratingTextView, UiKitTextView infoView, UiKitTextView ratingView, UiKitTextView purchaseButtonView, UiKitTextView buyButton, View barrierView) {
        this.layoutKind = 1;
        this.contentLayout = contentLayout;
        this.iconButton = iconButton;
        this.imageView = imageView;
        this.group = group;
        this.logoView = logoView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.infoLayout = infoLayout;
        this.posterView = posterView;
        this.nameView = nameView;
        this.frameLayout = frameLayout;
        this.badgeView = badgeView;
        this.ratingTextView = ratingTextView;
        this.infoView = infoView;
        this.ratingView = ratingView;
        this.purchaseButtonView = purchaseButtonView;
        this.buyButton = buyButton;
        this.barrierView = barrierView;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
     * root without a cast.
     */
    public final ConstraintLayout getRoot() {
        switch (this.layoutKind) {
            case 0:
                return this.contentLayout;
            default:
                return this.contentLayout;
        }
    }
}
