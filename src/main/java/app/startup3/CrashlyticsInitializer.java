package app.startup3;

import android.content.res.Resources;
import app.util4.SignatureCheck;
import utils.TextBuilder;
import ru.rt.video.app.tw.R;

/**
 * Takes the Crashlytics object and records user, build and device details as custom keys.
 */
public final class CrashlyticsInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AppBase appBase;

    public CrashlyticsInitializer(AppBase appBase) {
        super(1);
        this.appBase = appBase;
    }

    public Object invoke(Object arg) {
        // Any argument that is not a FirebaseCrashlytics fails here with a ClassCastException.
        com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = (com.google.firebase.crashlytics.FirebaseCrashlytics) arg;
        timber.log.Timber.Forest.d("Crashlytics initialized");
        String value;
        Resources resources;
        String flag;
        // The user id is attached only when this setting is enabled; every other key is always
        // set.
        if (this.appBase.getPreferences().settings.isEnabled()) {
            value = this.appBase.getPreferences().settings.getUserId();
            // Store the user id in the Crashlytics metadata and persist it in the background
            crashlytics.setUserId(value);
            // The library keeps the id in its user metadata
            // and writes that metadata to disk on its
            // background worker, so setUserId returns
            // before the id is persisted.
        }

        String email = this.appBase.getPreferences().userEmail.getString("");
        crashlytics.setCustomKey("User email", email);
        boolean isQa = this.appBase.getConfigProvider().isTestBuild();
        flag = Boolean.toString(isQa);
        crashlytics.setCustomKey("QA", flag);
        value = this.appBase.getConfigProvider().getGitSha();
        crashlytics.setCustomKey("Git sha", value);
        value = this.appBase.getConfigProvider().getBuildTime();
        crashlytics.setCustomKey("Build time", value);
        // Records the result of the app signature check as the string "true" or "false".
        SignatureCheck signatureInspector = this.appBase.appSignatureInspector;
        boolean validSignature = signatureInspector.verify();
        flag = Boolean.toString(validSignature);
        crashlytics.setCustomKey("Valid signature", flag);
        resources = this.appBase.getBaseContext().getResources();
        StringBuilder builder = new StringBuilder();
        // Builds "<label> (<dpi>)", so a 320 dpi screen ends with " (320)".
        builder.append(resources.getString(R.string.screen_density)).append(" (");
        int density = resources.getDisplayMetrics().densityDpi;
        String densityText = TextBuilder.appendAndGet(builder, density, ')');
        crashlytics.setCustomKey("Screen density", densityText);
        return kotlin.Unit.INSTANCE;
    }
}
