/*
 * Provides, by factoryId, either a SpyUrlFilter built from the session store and spy log buffer
 * (id 0) or, for any other id, a Retrofit implementation of ISpyApi. In the second case the two
 * raw provider slots actually hold a Gson and an OkHttpClient, which get() casts accordingly.
 */
package app.analytics.di;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import ru.rt.video.app.analytic.api.ISpyApi;

import javax.inject.Provider;

import json.converter.JsonConverterFactory;
import app.spylog.SpyLogBuffer;
import app.spylog.SpyUrlFilter;
import app.storage.AppSessionStore;

import com.google.gson.Gson;

public final class SpyServicesFactory implements Provider {
	public final int factoryId;
    public final AnalyticsModule module;
    public final Provider<AppSessionStore> preferences;
    public final Provider<SpyLogBuffer> logSpyManager;

    public SpyServicesFactory(AnalyticsModule module, Provider preferences, Provider logSpyManager, int factoryId) {
		this.factoryId = factoryId;
		switch (factoryId) {
			default:
				this.module = module;
				this.preferences = preferences;
				this.logSpyManager = logSpyManager;
				break;
			case 1:
				this.module = module;
				this.preferences = preferences;
				this.logSpyManager = logSpyManager;
				break;
		}
    }

    @Override
    public Object get() {
		switch (factoryId) {
			case 0: {
				AppSessionStore preferences = this.preferences.get();
				SpyLogBuffer logSpyManager = this.logSpyManager.get();
				return new SpyUrlFilter(preferences, logSpyManager);
			}
			default: {
				Gson gson = (Gson) (Object) this.preferences.get();
				OkHttpClient okHttpClient = (OkHttpClient) (Object) this.logSpyManager.get();
				Retrofit.Builder builder = new Retrofit.Builder();
				// Retrofit needs a base URL ending in '/' before build(); relative request paths
				// resolve against it, and requests go through the supplied OkHttpClient.
				builder.baseUrl("https://127.0.0.1/");
				// JSON bodies go through JsonConverterFactory with the injected Gson, and
				// RxJava2CallAdapterFactory lets ISpyApi methods return RxJava 2 types.
				JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
				builder.addConverterFactory(converterFactory);
				RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
				builder.addCallAdapterFactory(callAdapterFactory);
				builder.client(okHttpClient);
				return builder.build().create(ISpyApi.class);
			}
		}
	}
}
