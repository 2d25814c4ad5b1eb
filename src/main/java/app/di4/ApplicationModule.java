package app.di4;

import checks.NullChecks;

import android.app.Application;

/**
 * Holds the Application for the providers; the constructor rejects null.
 */
public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        NullChecks.checkParameter(application, "application");
        this.application = application;
    }
}
