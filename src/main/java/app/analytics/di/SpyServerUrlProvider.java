/*
 * A Kotlin zero-argument function that reads the spy server URL from the session's discover
 * services on each invoke, so later changes to them are picked up.
 */
package app.analytics.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.session2.SessionStore;

public final class SpyServerUrlProvider extends Lambda implements Function0 {

	public final SessionStore corePreferences;

	public SpyServerUrlProvider(SessionStore corePreferences) {
		super(0);
		this.corePreferences = corePreferences;
	}

	@Override
	public final Object invoke() {
		return corePreferences.getDiscoverServices().getSpyServerUrl();
	}
}
