/*
 * Sets up reporting from an Android Context and a ReportListener, and may throw anything.
 */
package app.reporting;

import android.content.Context;

public interface ReporterInitializer {
    void initialize(Context context, ReportListener reportListener) throws Throwable;
}
