/*
 * Base presenter for image cards with a title, colors and a main image, all taken from the item
 * through methods that subclasses supply. bindCard sets the title and the card and info area
 * colors. It then lets bindMainImage load the image itself, and falls back to a drawable resource
 * id only when that returns false.
 */
package app.leanback.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public abstract class IconTitleCardPresenter<T extends Serializable> extends AbstractCardPresenter {

    public IconTitleCardPresenter(Context context, int themeResId) {
        super(context, themeResId, app.ui.utils.UiUtilsKt.getAttrColor(context, R.color.default_card_presenter_background));
    }

    /**
     * Bit 2 of i selects the default theme: with i = 2 the card uses IconTitleCardTheme, with i =
     * 0 it uses the given themeResId.
     */
    public IconTitleCardPresenter(Context context, int themeResId, int i) {
        super(context, (i & 2) != 0 ? R.style.IconTitleCardTheme : themeResId, app.ui.utils.UiUtilsKt.getAttrColor(context, R.color.default_card_presenter_background));
    }

    /**
     * Returns a color resource id, which bindCard resolves through ContextCompat.getColor.
     */
    public abstract int cardBackgroundColor(T item);

    /**
     * Returns a color resource id, or 0 to keep the card's own info area background.
     */
    public abstract int infoAreaColor(T item);

    public abstract String titleOf(T item);

    /**
     * Used by bindCard whenever bindMainImage returns false, so subclasses relying on that
     * fallback override it with a drawable id.
     */
    public int mainImageResId(T item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return 0;
    }

    public boolean bindMainImage(ImageCardView cardView, T item) {
        return false;
    }

    public ImageCardView createCardView(ViewGroup viewGroup) {
        ImageCardView cardView = new ImageCardView(getContext());
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.additional_card_image_padding);
        // Padding applies only for a positive dimension; FIT_CENTER then keeps the whole image
        // inside the padded area.
        if (dimensionPixelSize > 0) {
            cardView.setMainImageScaleType(ImageView.ScaleType.FIT_CENTER);
            View mainImageView = cardView.getMainImageView();
            Intrinsics.checkNotNullExpressionValue(mainImageView, "view.mainImageView");
            mainImageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        }
        return cardView;
    }

    @Override
    public void bindCard(Serializable item, BaseCardView baseCardView) {
        ImageCardView cardView = (ImageCardView) baseCardView;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        String title = titleOf((T) item);
        // A null title is shown as an empty string.
        if (title == null) {
            Context context = getContext();
            Intrinsics.checkNotNullParameter(item, "item");
            title = "";
        }
        cardView.setTitleText(title);
        cardView.setBackgroundColor(ContextCompat.getColor(getContext(), cardBackgroundColor((T) item)));
        int infoColor = infoAreaColor((T) item);
        if (infoColor != 0) {
            cardView.setInfoAreaBackgroundColor(ContextCompat.getColor(getContext(), infoColor));
        }
        if (!bindMainImage(cardView, (T) item)) {
            Intrinsics.checkNotNullParameter(item, "item");
            cardView.setMainImage(getContext().getDrawable(mainImageResId((T) item)));
        }
    }

    @Override
    public void cancelLoading(BaseCardView baseCardView) {
        ImageCardView cardView = (ImageCardView) baseCardView;
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        cardView.setMainImage(null);
    }
}
