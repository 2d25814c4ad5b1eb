package profile;

import ru.rt.video.app.networkdata.data.AccountSettings;

import vk.p_2;

/**
 * Saves account settings and returns a p_2 typed after the passed-in t.
 */
public interface AccountSettingsSaver {
    <T> p_2<T> saveSettings(T t, AccountSettings accountSettings);
}
