/*
 * Binds a Banner to a MediumBannerInfoCardView in a Leanback row. createCardView builds the view,
 * and bindCard sizes its container from the LayoutCalculator and fills in the text, gradient and
 * image. cancelLoading empties the image when the card is released. The calculator is the only
 * state kept, and bindCard asks it for the size on every bind.
 */
package app.cards;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;

import com.tordaria.zabava.ui.mediaview.widget.MediumBannerInfoCardView;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.mediaview.Banner;

import kotlin.jvm.internal.Intrinsics;
import app.leanback.presenter.AbstractCardPresenter;
import app.ui.click.ViewExtensionsKt;
import app.image2.ImageLoader;
import app.regex.StringUtils;
import imaging.ImageTransform;
import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;
import collections.CollectionUtils;

public final class BannerCardPresenter extends AbstractCardPresenter {
    public final LayoutCalculator uiCalculator;

    /**
     * When bit 4 of i2 is set, the base presenter gets style 0, otherwise i; for example, i2 = 4
     * gives 0 and i2 = 0 gives i.
     */
    public BannerCardPresenter(Context context, LayoutCalculator uiCalculator, int i, int i2) {
        super(context, (i2 & 4) != 0 ? 0 : i, app.ui.utils.UiUtilsKt.getAttrColor(context, ru.rt.video.app.tw.R.color.default_card_presenter_background));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uiCalculator, "uiCalculator");
        this.uiCalculator = uiCalculator;
    }

    @Override
    public void bindCard(Serializable item, BaseCardView view) {
        Banner banner = (Banner) item;
        MediumBannerInfoCardView cardView = (MediumBannerInfoCardView) view;
        Intrinsics.checkNotNullParameter(banner, "item");
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        CardItemSize size = this.uiCalculator.calculateMediumBannerSize();
        ViewGroup cardContainer = cardView.getCardContainer();
        ViewExtensionsKt.setHeight(cardContainer, size.height);
        ViewExtensionsKt.setWidth(cardContainer, size.width);
        cardView.getTitle().setText(banner.getTitle());
        // An empty subtitle hides the content view so it takes no space, and any non-empty one
        // shows it again, which matters when a reused view was hidden before.
        if (banner.getSubtitle().length() > 0) {
            ViewExtensionsKt.setVisible(cardView.getContent());
            cardView.getContent().setText(banner.getSubtitle());
        } else {
            ViewExtensionsKt.setGone(cardView.getContent());
        }
        // The gradient is hidden only when both title and subtitle pass isNotBlank; title "News"
        // with an empty subtitle shows it.
        ViewExtensionsKt.setVisibleOrGone(cardView.getImageGradient(), !StringUtils.isNotBlank(banner.getTitle()) || !StringUtils.isNotBlank(banner.getSubtitle()));
        String image = CollectionUtils.firstOrNull(banner.getImages());
        // Only the first image is loaded; with none, no load starts and the image view is left
        // unchanged.
        if (image != null) {
            ImageLoader.loadImage(cardView.getImage(), image, 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
        }
    }

    @Override
    public BaseCardView createCardView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new MediumBannerInfoCardView(parent.getContext(), null, 0, 6);
    }

    @Override
    public void cancelLoading(BaseCardView cardView) {
        MediumBannerInfoCardView bannerView = (MediumBannerInfoCardView) cardView;
        Intrinsics.checkNotNullParameter(bannerView, "cardView");
        bannerView.getImage().setImageDrawable(null);
    }
}
