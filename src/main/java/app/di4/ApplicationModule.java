/*
 * Holds the Application that module-backed providers read; a null argument throws at construction
 * rather than on first use.
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }
}
