package platforms;

import app.analytics.base.DefaultAnalyticsFactory;
import platform.ErrorHandler;

/**
 * The platform support layer chosen once for the running JVM: the implementation that can attach
 * suppressed errors and hands out thread-local random sources.
 */
public final class PlatformSupport {
    public static final ErrorHandler IMPLEMENTATION = new DefaultAnalyticsFactory();

    private PlatformSupport() {
    }
}
