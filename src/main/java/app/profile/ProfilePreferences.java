package app.profile;

import java.util.List;

import pin.PinData;

import ru.rt.video.app.networkdata.data.MenuItem;

/**
 * Per-profile values: the selected profile, its menu, PIN data and flags.
 */
public interface ProfilePreferences {
    void setProfileId(Integer profileId);

    Integer getSelectedProfileId();

    void refreshSession();

    boolean isGuest();

    void setNeedPinForBuy(boolean value);

    void setBiometricEnabled(boolean value);

    PinData getHandler();

    /**
     * Drops the stored PIN data.
     */
    void release();

    void showMenu(List<MenuItem> items);

    void showSelectedItem(int selectedId);

    void showLoading(boolean isActive);
}
