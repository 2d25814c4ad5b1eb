/*
 * Stores the discovered server addresses under the key api_urls. The addresses count as set only
 * when a value is stored and its api, spy and image URLs are all non-empty.
 */
package app.preferences2;

import android.content.SharedPreferences;

import app.preferences.SerializablePreference;

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;

/**
 * [SharedPreferences]-обертка для кеширования настроек адресов серверов
 */
public final class ApiUrlsPreference extends SerializablePreference<DiscoverServicesResponse> {

    public ApiUrlsPreference(SharedPreferences preferences) {
        super(preferences, "api_urls");
    }

    @Override
    public boolean isSet() {
        // The && short-circuits, so getValue is called only after the base check succeeds.
        return super.isSet() &&
                getValue().getApiServerUrl().length() > 0 &&
                getValue().getSpyServerUrl().length() > 0 &&
                getValue().getImgServerUrl().length() > 0;
    }

}
