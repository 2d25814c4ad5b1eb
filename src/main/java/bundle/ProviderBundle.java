package bundle;

import android.app.Activity;

/**
 * Module of an activity's screen component: built with the activity the screen component is
 * created for (BaseTvActivity, SplashActivity or a fragment's host), which the component's
 * providers get the activity from.
 */
public final class ProviderBundle {
    public final Activity activity;

    public ProviderBundle(Activity activity) {
        this.activity = activity;
    }
}
