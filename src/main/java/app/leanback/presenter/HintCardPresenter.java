/*
 * Binds image cards for menu entries that carry a title, a gradient background and a menu type.
 * The title and gradient come from the SimpleGradientCardItem side of the item, and the main image
 * from its CollectionMenuItem type. cancelLoading clears the image when a card is released.
 */
package app.leanback.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;

import app.ui.menu.CollectionMenuItem;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

import errors.WhenBranchException;

public abstract class HintCardPresenter<T extends SimpleGradientCardItem> extends AbstractCardPresenter {

    public HintCardPresenter(Context context) {
        super(context, R.style.IconTitleHintCardTheme, app.ui.utils.UiUtilsKt.getAttrColor(context, R.color.default_card_presenter_background));
    }

    @Override
    public void bindCard(Serializable serializable, BaseCardView baseCardView) {
        ImageCardView cardView = (ImageCardView) baseCardView;
        Intrinsics.checkNotNullParameter((SimpleGradientCardItem) serializable, "item");
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        cardView.setTitleText(((SimpleGradientCardItem) serializable).getTitle());
        // Fetched twice from the same id so the card and its info area each get their own Drawable
        // instead of sharing one instance's bounds and state.
        Drawable background = androidx.core.content.ContextCompat.getDrawable(getContext(), ((SimpleGradientCardItem) serializable).getGradientCardBackground());
        Drawable infoAreaBackground = androidx.core.content.ContextCompat.getDrawable(getContext(), ((SimpleGradientCardItem) serializable).getGradientCardBackground());
        cardView.setBackground(background);
        cardView.setInfoAreaBackground(infoAreaBackground);

        Context context = getContext();
        int imageResId;
        // The item must also be a CollectionMenuItem; its type picks one of three fixed images.
        Intrinsics.checkNotNullParameter((CollectionMenuItem) serializable, "item");
        switch (((CollectionMenuItem) serializable).getType()) {
            case MY_COLLECTION: {
                imageResId = R.drawable.my_screen_collection;
                break;
            }
            case PARENTAL_CONTROL: {
                imageResId = R.drawable.my_screen_parental_control;
                break;
            }
            case SERVICES_MANAGEMENT: {
                imageResId = R.drawable.my_screen_services;
                break;
            }
            // Any other type throws WhenBranchException, so a new menu type needs its own case
            // here before such cards are shown.
            default:
                throw new WhenBranchException(2);
        }
        cardView.setMainImage(context.getDrawable(imageResId));
    }

    @Override
    public void cancelLoading(BaseCardView baseCardView) {
        ImageCardView cardView = (ImageCardView) baseCardView;
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        // Dropping the image leaves a recycled card showing none until it is bound again.
        cardView.setMainImage(null);
    }
}
