package app.util4;

import com.nytimes.android.external.store3.base.impl.MemoryPolicy;

import java.util.concurrent.TimeUnit;

public final class MemoryPolicyHelper {

	/**
	 * Builds a write-expiry MemoryPolicy from j with the unit fixed to hours.
	 */
	public final MemoryPolicy createPolicy(long j) {
		TimeUnit timeUnit = TimeUnit.HOURS;
		return MemoryPolicy.builder().setExpireAfterWrite(j).setExpireAfterTimeUnit(timeUnit).build();
	}

	public final MemoryPolicy createTimeSpan(long j) {
		return createPolicy(j);
	}

	public final MemoryPolicy create(long j) {
		return createPolicy(j);
	}
}
