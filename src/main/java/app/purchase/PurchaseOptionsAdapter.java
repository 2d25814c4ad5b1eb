/*
 * Leanback card presenter that fills a PurchaseOptionCardView from a PurchaseOptionItem. bindCard
 * writes the title, price and period and rebuilds the feature rows from the option's features. For
 * service options with no action, it then shows a processing message, greys out the card and makes
 * it unfocusable. The featureViews list is shared across binds and refilled on each call, so the
 * disabling step reaches the rows of the card being bound.
 */
package app.purchase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.leanback.presenter.AbstractCardPresenter;
import app.ui.click.ViewExtensionsKt;
import app.ui.support.AppSettings;

import purchase.card.PurchaseOptionCardView;

import views.ViewInflater;

import ru.rt.video.app.networkdata.data.PurchaseFeature;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.tw.R;

import kotlin.Unit;

public final class PurchaseOptionsAdapter extends AbstractCardPresenter<BaseCardView, Serializable> {

    /**
     * Holds the feature rows inflated by the latest bindCard call; it is cleared at the start of
     * each bind.
     */
    public final ArrayList<View> featureViews;
    /**
     * Supplies the price text for options that are not on an intro price.
     */
    public final AppSettings router;

    public PurchaseOptionsAdapter(Context context, AppSettings router) {
        super(context, R.style.PurchasesOptionsCardTheme, app.ui.utils.UiUtilsKt.getAttrColor(context, R.color.default_card_presenter_background));
        this.router = router;

        featureViews = new ArrayList<>();
        new ArrayList();
    }

    @Override
    public void bindCard(Serializable item, BaseCardView view) {
        PurchaseOptionItem purchaseOptionItem = (PurchaseOptionItem) item;
        PurchaseOptionCardView cardView = (PurchaseOptionCardView) view;
        Intrinsics.checkNotNullParameter(purchaseOptionItem, "item");
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        PurchaseOption option = purchaseOptionItem.getPurchaseOption();

        cardView.getTitle().setText(option.getPurchaseInfo().getTitle());
        String priceText;
        // isIntroPrice may be null, so only an explicit TRUE takes the intro amount from
        // purchaseInfo, and a missing amount is shown as an empty string.
        if (Intrinsics.areEqual(option.isIntroPrice(), Boolean.TRUE)) {
            String str = option.getPurchaseInfo().getTextAmount();
            priceText = str == null ? "" : str;
        } else {
            priceText = router.getPurchaseDescription(option);
        }
        cardView.getPrice().setText(priceText);

        String duration = option.getPurchaseInfo().getDuration();
        Unit result;
        // A missing duration makes the period view gone rather than invisible, so the layout keeps
        // no room for it.
        if (duration == null) {
            result = null;
        } else {
            cardView.getPeriod().setText(duration);
            ViewExtensionsKt.setVisible(cardView.getPeriod());
            result = Unit.INSTANCE;
        }
        if (result == null) {
            ViewExtensionsKt.setGone(cardView.getPeriod());
        }

        Iterable features = option.getFeatures();
        // Clearing both the list and the container first stops rows from an earlier bind of the
        // same card view from piling up.
        featureViews.clear();
        cardView.getFeaturesContainer().removeAllViews();
        if (features != null) {
            // One params object, full width (-1 is MATCH_PARENT) and wrapped height (-2 is
            // WRAP_CONTENT), is shared by every row, so each row gets the same bottom margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.bottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.purchase_options_features_margin);
            for (PurchaseFeature feature : (Iterable<PurchaseFeature>) features) {
                // Both layouts must contain purchaseFeatureText, and purchaseFeatureStatus for the
                // disabling loop below, or findViewById returns null.
                int layoutId = feature.isActive() ? R.layout.purchase_option_feature_active_view : R.layout.purchase_option_feature_not_active_view;
                LinearLayout featuresContainer = cardView.getFeaturesContainer();
                View featureView = ViewInflater.inflate(featuresContainer, layoutId, null, false, 6);
                ((TextView) featureView.findViewById(R.id.purchaseFeatureText)).setText(feature.getTitle());
                featureViews.add(featureView);
                featuresContainer.addView(featureView, params);
            }
        }

        // The title is set again here: service options keep the purchase title, while any other
        // usage model replaces it with the short description.
        if (option.getUsageModel() == UsageModel.SERVICE) {
            cardView.getTitle().setText(option.getPurchaseInfo().getTitle());
            // A service option with no action is shown as in progress. The byPeriod text appears,
            // every text on the card is disabled (including each feature row), and the card can no
            // longer take focus.
            if (option.getAction() == null) {
                cardView.getProcessingMessage().setText(option.getPurchaseInfo().getByPeriod());
                ViewExtensionsKt.setVisible(cardView.getProcessingMessage());
                cardView.getTitle().setEnabled(false);
                cardView.getPrice().setEnabled(false);
                cardView.getPeriod().setEnabled(false);
                for (View featureView : featureViews) {
                    featureView.findViewById(R.id.purchaseFeatureText).setEnabled(false);
                    featureView.findViewById(R.id.purchaseFeatureStatus).setEnabled(false);
                }
                cardView.setFocusable(false);
            } else {
                ViewExtensionsKt.setGone(cardView.getProcessingMessage());
            }
        } else {
            cardView.getTitle().setText(option.getPurchaseInfo().getShortDescription());
        }
    }

    @Override
    public BaseCardView createCardView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new PurchaseOptionCardView(getContext(), null, 0, 6);
    }

    /**
     * Serializable row item wrapping one PurchaseOption; equality and hash code come only from
     * that option, so items wrapping equal options compare equal.
     */
    public static final class PurchaseOptionItem implements Serializable {
        private final PurchaseOption purchaseOption;

        public PurchaseOptionItem(PurchaseOption purchaseOption) {
            // Null is rejected here, which lets hashCode and bindCard read the option without a
            // null check.
            Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
            this.purchaseOption = purchaseOption;
        }

        public final PurchaseOption getPurchaseOption() {
            return this.purchaseOption;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PurchaseOptionItem)) {
                return false;
            }
            PurchaseOptionItem purchaseOptionItem = (PurchaseOptionItem) other;
            if (!Intrinsics.areEqual(this.purchaseOption, purchaseOptionItem.purchaseOption)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.purchaseOption.hashCode();
        }

        public String toString() {
            StringBuilder stringBuilder = text.StringBuilders.create("PurchaseOptionItem(purchaseOption=");
            stringBuilder.append(this.purchaseOption);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }
}
