package app.util4;

import app.cache.TimeSpan;

import java.util.concurrent.TimeUnit;

public final class MemoryPolicyHelper {

	/**
	 * Builds a TimeSpan from j with the unit fixed to hours.
	 */
	public final TimeSpan createPolicy(long j) {
		TimeUnit timeUnit = TimeUnit.HOURS;
		return new TimeSpan(j, -1, timeUnit, -1);
	}

	public final TimeSpan createTimeSpan(long j) {
		return createPolicy(j);
	}

	public final TimeSpan create(long j) {
		return createPolicy(j);
	}
}
