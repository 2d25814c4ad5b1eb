/*
 * A zero-argument Kotlin callback that moves fourteen views of a header holder's
 * ProductCardBinding back to zero vertical translation and returns Unit. The binding is read from
 * the holder each time the callback runs, not when it is constructed.
 */
package mediaheader;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.UiKitIconButton;
import ru.rt.video.app.uikit.rating.UiKitRatingView;

import app.layouts.ProductCardBinding;

import kotlin.Unit;

public final class ResetTranslationAction extends Lambda implements Function0 {
	public final MediaHeaderDelegate.ViewHolder viewHolder;

	public ResetTranslationAction(MediaHeaderDelegate.ViewHolder viewHolder) {
		// Arity 0 matches Function0; only the holder is kept.
		super(0);
		this.viewHolder = viewHolder;
	}

	@Override
	public Object invoke() {
		ProductCardBinding _this = this.viewHolder.binding;
		_this.badgeView.setTranslationY(0.0F);
		_this.infoView.setTranslationY(0.0F);
		_this.logoView.setTranslationY(0.0F);
		_this.ratingTextView.setTranslationY(0.0F);
		_this.posterView.setTranslationY(0.0F);
		_this.priceView.setTranslationY(0.0F);
		_this.descriptionView.setTranslationY(0.0F);
		((PurchaseButtonView) _this.purchaseButtonView).setTranslationY(0.0F);
		_this.nameView.setTranslationY(0.0F);
		((UiKitRatingView) _this.ratingView).setTranslationY(0.0F);
		((UiKitIconButton) _this.iconButton).setTranslationY(0.0F);
		((UiKitButton) _this.buyButton).setTranslationY(0.0F);
		_this.titleView.setTranslationY(0.0F);
		_this.imageView.setTranslationY(0.0F);
		// Returning Unit lets the object serve wherever a Kotlin () -> Unit is expected.
		return Unit.INSTANCE;
	}
}
