/*
 * Card presenter for settings screens whose type, fixed at construction, picks how each
 * Serializable item is cast and shown: 0 for AccountSettingsChangeType, 1 for Device, other values
 * for SettingsItem (mainImageResId reads it for type 2 only). Every override switches on that
 * type, so adding a type means changing each of them. Card views are sized from the
 * LayoutCalculator, and device cards load their icon as an image while types 0 and 2 supply a
 * drawable resource id.
 */
package app.card.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;

import app.leanback.presenter.IconTitleCardPresenter;

import app.image2.ImageLoader;

import app.ui.click.ViewExtensionsKt;

import com.tordaria.zabava.ui.accountsettings.AccountSettingsChangeType;
import com.tordaria.zabava.ui.settings.SettingsItem;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.tw.R;

import imaging.ImageTransform;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

public final class SettingsCardPresenter extends IconTitleCardPresenter {
    /**
     * Item kind; the casts in each override throw ClassCastException when an item does not match
     * it.
     */
    public final int type;
    /**
     * Source of the card dimensions used in createSizedCardView.
     */
    public final LayoutCalculator config;

    public SettingsCardPresenter(Context context, LayoutCalculator config, int type) {
        // Device cards (type 1) pass their own style; the mask 2 makes the others use the default style.
        super(context, type == 1 ? R.style.DeviceCardStyle : 0, type == 1 ? 0 : 2);
        this.type = type;
        this.config = config;
    }

    @Override
    public final ImageCardView createCardView(ViewGroup parent) {
        // Every type goes through createSizedCardView, which applies the per-type sizing.
        switch (this.type) {
            case 0:
                return createSizedCardView(parent);
            case 1:
                return createSizedCardView(parent);
            default:
                return createSizedCardView(parent);
        }
    }

    @Override
    public final int cardBackgroundColor(Serializable item) {
        // Only device cards get a transparent background; the casts still reject an item of the
        // wrong class before a color is returned.
        switch (this.type) {
            case 0:
                AccountSettingsChangeType accountSettingsChangeType = (AccountSettingsChangeType) item;
                return R.color.default_card_presenter_background;
            case 1:
                Device device = (Device) item;
                return R.color.transparent;
            default:
                SettingsItem settingsItem = (SettingsItem) item;
                return R.color.default_card_presenter_background;
        }
    }

    @Override
    public final int infoAreaColor(Serializable item) {
        // Every type shares one info area color.
        switch (this.type) {
            case 0:
                AccountSettingsChangeType accountSettingsChangeType = (AccountSettingsChangeType) item;
                return R.color.default_card_presenter_background;
            case 1:
                Device device = (Device) item;
                return R.color.default_card_presenter_background;
            default:
                SettingsItem settingsItem = (SettingsItem) item;
                return R.color.default_card_presenter_background;
        }
    }

    @Override
    public final int mainImageResId(Serializable item) {
        // Types 0 and 2 return the item's icon resource; type 1 and any other value call the base
        // method and return 0, and device images are bound in bindMainImage instead.
        switch (this.type) {
            case 0:
                AccountSettingsChangeType accountSettingsChangeType = (AccountSettingsChangeType) item;
                return accountSettingsChangeType.getIconRes();
            case 2:
                SettingsItem settingsItem = (SettingsItem) item;
                return settingsItem.getIconRes();
            default:
                super.mainImageResId(item);
                return 0;
        }
    }

    @Override
    public final String titleOf(Serializable item) {
        // Types 0 and default resolve a string resource through the context; devices show their
        // terminal name as given.
        switch (this.type) {
            case 0:
                AccountSettingsChangeType accountSettingsChangeType = (AccountSettingsChangeType) item;
                return getContext().getString(accountSettingsChangeType.getTitleRes());
            case 1:
                Device device = (Device) item;
                return device.getTerminalName();
            default:
                SettingsItem settingsItem = (SettingsItem) item;
                return getContext().getString(settingsItem.getTitleRes());
        }
    }

    @Override
    public final boolean bindMainImage(ImageCardView cardView, Serializable item) {
        // Returns true when it has bound the image itself; only device cards do so, loading their
        // type icon with the generic device drawable also passed to the loader.
        switch (this.type) {
            case 0:
                return false;
            case 1:
                Device device = (Device) item;
                ImageView mainImageView = cardView.getMainImageView();
                ImageLoader.loadImage(mainImageView, device.getDeviceTypeIcon(), 0, 0,
                        getContext().getDrawable(R.drawable.device_icon_generic), null, false, false, true, null,
                        new ImageTransform[0], null, 1398);
                // FIT_CENTER keeps the whole icon visible inside the fixed image size set in
                // createSizedCardView.
                cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
                return true;
            default:
                return false;
        }
    }

    /** The base card with the per-type sizing applied. */
    public final ImageCardView createSizedCardView(ViewGroup parent) {
        // Types 0 and default size the image from calculateAdditionalCardSize through the card's
        // own setters; type 1 uses calculateMediaItemInfoCardSize, sets the image view's height
        // and width directly, and adds top padding.
        switch (this.type) {
            case 0:
                ImageCardView cardView = super.createCardView(parent);
                CardItemSize cardSize = this.config.calculateAdditionalCardSize();
                cardView.setMainImageScaleType(ImageView.ScaleType.FIT_CENTER);
                cardView.setMainImageDimensions(cardSize.width, cardSize.height);
                return cardView;
            case 1:
                ImageCardView cardView2 = super.createCardView(parent);
                CardItemSize cardSize2 = this.config.calculateMediaItemInfoCardSize();
                ImageView mainImageView = cardView2.getMainImageView();
                ViewExtensionsKt.setHeight(mainImageView, cardSize2.height);
                ImageView mainImageView2 = cardView2.getMainImageView();
                ViewExtensionsKt.setWidth(mainImageView2, cardSize2.width);
                // Only the top padding is replaced, by the media_item_layers_height dimension;
                // left, right and bottom keep their current values.
                cardView2.setPadding(cardView2.getPaddingLeft(), parent.getResources().getDimensionPixelSize(R.dimen.media_item_layers_height), cardView2.getPaddingRight(), cardView2.getPaddingBottom());
                return cardView2;
            default:
                ImageCardView cardView3 = super.createCardView(parent);
                CardItemSize cardSize3 = this.config.calculateAdditionalCardSize();
                cardView3.setMainImageScaleType(ImageView.ScaleType.FIT_CENTER);
                cardView3.setMainImageDimensions(cardSize3.width, cardSize3.height);
                return cardView3;
        }
    }
}
