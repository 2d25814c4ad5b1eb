/*
 * Shows each Profile as an icon-and-title card: the title is the profile name and the icon
 * drawable depends on the profile type. The card whose id equals currentProfileId gets a highlight
 * background. createCardView fixes the image size from the LayoutCalculator's additional card size
 * and fits the drawable inside it.
 */
package app.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileType;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;
import app.leanback.presenter.IconTitleCardPresenter;
import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

public final class ProfileCardPresenter extends IconTitleCardPresenter {
    public final int profileId;
    public final LayoutCalculator uiCalculator;

    public ProfileCardPresenter(int currentProfileId, Context context, LayoutCalculator layoutCalculator) {
        super(context, 0, 2);
        this.profileId = currentProfileId;
        this.uiCalculator = layoutCalculator;
    }

    @Override
    public int infoAreaColor(Serializable item) {
        Profile profile = (Profile) item;
        return 0;
    }

    @Override
    public ImageCardView createCardView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageCardView it = super.createCardView(parent);
        CardItemSize size = this.uiCalculator.calculateAdditionalCardSize();
        // FIT_CENTER scales the drawable to fit inside the width and height set below without
        // cropping it.
        it.setMainImageScaleType(ImageView.ScaleType.FIT_CENTER);
        it.setMainImageDimensions(size.width, size.height);
        return it;
    }

    @Override
    public String titleOf(Serializable item) {
        return ((Profile) item).getName();
    }

    @Override
    public int mainImageResId(Serializable item) {
        // The null check is needed because a switch on a null enum throws NullPointerException;
        // null and any type other than ADD, CHILD or MASTER give profile_default.
        ProfileType type = ((Profile) item).getType();
        if (type == null) {
            return R.drawable.profile_default;
        }
        switch (type) {
            case ADD:
                return R.drawable.profile_add;
            case CHILD:
                return R.drawable.profile_child;
            case MASTER:
                return R.drawable.profile_master;
            default:
                return R.drawable.profile_default;
        }
    }

    @Override
    public int cardBackgroundColor(Serializable item) {
        // Returns a colour resource id, not a colour value; with profileId 7, the profile with id
        // 7 gets paris and every other one default_card_presenter_background.
        return ((Profile) item).getId() == this.profileId ? R.color.paris : R.color.default_card_presenter_background;
    }
}
