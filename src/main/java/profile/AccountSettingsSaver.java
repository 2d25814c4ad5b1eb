package profile;

import ru.rt.video.app.networkdata.data.AccountSettings;

import io.reactivex.Single;

/**
 * Saves account settings and returns a Single typed after the passed-in t.
 */
public interface AccountSettingsSaver {
    <T> Single<T> saveSettings(T t, AccountSettings accountSettings);
}
