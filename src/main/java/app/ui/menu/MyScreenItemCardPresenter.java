/*
 * Presents MyScreenItem entries as icon-and-title cards. createCardView sizes each card's main
 * image from the LayoutCalculator's additional-card size, and the remaining overrides supply a
 * fixed background color, the item's title, and an icon chosen by the item's type. The icon
 * mapping depends on the declaration order of MyScreenType's constants.
 */
package app.ui.menu;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;

import app.leanback.presenter.IconTitleCardPresenter;

import java.io.Serializable;

import ru.rt.video.app.tw.R;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

import errors.WhenBranchException;

public final class MyScreenItemCardPresenter extends IconTitleCardPresenter {
    public final LayoutCalculator info;

    public MyScreenItemCardPresenter(Context context, LayoutCalculator layoutCalculator) {
        super(context, 0, 2);
        this.info = layoutCalculator;
    }

    @Override
    public ImageCardView createCardView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ImageCardView cardView = super.createCardView(viewGroup);
        // The size is calculated again for each card, so it follows the calculator's current
        // values rather than a cached size.
        CardItemSize cardSize = this.info.calculateAdditionalCardSize();
        // FIT_CENTER scales the icon to fit inside the width-by-height box without cropping.
        cardView.setMainImageScaleType(ImageView.ScaleType.FIT_CENTER);
        cardView.setMainImageDimensions(cardSize.width, cardSize.height);
        return cardView;
    }

    @Override
    public int cardBackgroundColor(Serializable serializable) {
        return R.color.default_card_presenter_background;
    }

    @Override
    public int infoAreaColor(Serializable serializable) {
        return R.color.default_card_presenter_background;
    }

    @Override
    public int mainImageResId(Serializable serializable) {
        // The item must be a MyScreenItem, or the cast throws a ClassCastException. The ordinal
        // selects the icon; for example, PAYMENTS has ordinal 2 and maps to my_screen_purse.
        int ordinal = ((MyScreenItem) serializable).getType().ordinal();
        if (ordinal == 0) {
            return R.drawable.my_screen_login;
        }
        if (ordinal == 1) {
            return R.drawable.my_screen_reminders;
        }
        if (ordinal == 2) {
            return R.drawable.my_screen_purse;
        }
        if (ordinal == 3) {
            return R.drawable.my_screen_promo_code;
        }
        if (ordinal == 4) {
            return R.drawable.my_screen_history;
        }
        if (ordinal == 5) {
            return R.drawable.my_screen_devices;
        }
        if (ordinal == 6) {
            return R.drawable.my_screen_terms;
        }
        if (ordinal == 7) {
            return R.drawable.my_screen_settings;
        }
        if (ordinal == 8) {
            return R.drawable.my_screen_help;
        }
        if (ordinal == 9) {
            return R.drawable.navigation_menu_playlist;
        }
        if (ordinal == 10) {
            return R.drawable.user_messages_icon;
        }
        // All eleven current constants return above, so this is reached only if MyScreenType gains
        // a constant without a branch here.
        throw new WhenBranchException(2);
    }

    @Override
    public String titleOf(Serializable serializable) {
        // The title comes from the getTitle method MyScreenItem inherits from its gradient-card
        // superclass.
        return ((MyScreenItem) serializable).getTitle();
    }
}
