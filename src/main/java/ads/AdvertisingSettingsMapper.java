/*
 * Two functions for getAdsConfig, chosen by type. Type 0 copies a fetched AdvertisingSettings into
 * the repository's settingsStore and returns Unit. Any other type ignores its input, blanks both
 * stored values with empty strings and returns a Single of Unit, which fits its use as the
 * SingleResumeNext error fallback.
 */
package ads;

import kotlin.Unit;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.networkdata.data.AdvertisingSettings;

public final class AdvertisingSettingsMapper implements Function {
    public final int type;
    public final AdvertisingRepository repository;

    public AdvertisingSettingsMapper(AdvertisingRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                AdvertisingSettings settings = (AdvertisingSettings) obj;
                // setAdsApiKey receives the API key and setUserToken receives the API URL.
                repository.settingsStore.setAdsApiKey(settings.getApiKey());
                repository.settingsStore.setUserToken(settings.getApiUrl());
                return Unit.INSTANCE;
            }
            default: {
                repository.settingsStore.setAdsApiKey("");
                repository.settingsStore.setUserToken("");
                return new SingleJust<>(Unit.INSTANCE);
            }
        }
    }
}
