package app.analytics.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytic.spy.SpyEventPrefs;
import app.spylog.SpyLogBuffer;

import routing.AppRouter;

import app.util4.MemoryManager;

import javax.inject.Provider;

/**
 * Id 0 gives SpyEventPrefs over private shared preferences; any other id gives a SpyLogBuffer,
 * with the provider then supplying a MemoryManager.
 */
public final class SharedPreferencesFactory implements Provider {
	public final int factoryId;
    public final AppRouter module;
    public final Provider<Context> context;

    public SharedPreferencesFactory(AppRouter module, Provider context, int factoryId) {
		this.factoryId = factoryId;
		switch (factoryId) {
			default:
				this.module = module;
				this.context = context;
				break;

			case 1:
				this.module = module;
				this.context = context;
				break;
		}
    }

    @Override
    public Object get() {
		switch (factoryId) {
			case 0: {
				Context context = this.context.get();
				// The application context is used so the preferences do not keep a shorter-lived
				// context. Mode 0 equals Context.MODE_PRIVATE.
				SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
					"preferences_analytic",
					0
				);
				return new SpyEventPrefs(sharedPreferences);
			}
			default: {
				MemoryManager memoryManager = (MemoryManager) (Object) this.context.get();
				// An eighth of the memory class, at most 3, taken as megabytes
				int memoryShare = memoryManager.memoryClass / 8;
				// For example, memoryClass 16 gives 2 MB and memoryClass 256 is capped at 3 MB,
				// which is 3145728 bytes. Below 8 the size is 0.
				int cacheSizeMb = 3;
				if (memoryShare <= 3) {
					cacheSizeMb = memoryShare;
				}
				return new SpyLogBuffer(1024 * 1024 * cacheSizeMb);
			}
		}
	}
}
