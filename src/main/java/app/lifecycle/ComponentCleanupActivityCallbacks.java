/*
 * Watches activity lifecycles to pass a component key to a string callback once its owner is gone
 * for good. When a FragmentActivity is created it attaches a FragmentCleanupCallbacks holding the
 * same callback, so fragments are covered too. When an activity is destroyed, one that is a
 * ComponentOwner, is finishing and does not ask to keep its component has its key passed on. The
 * other lifecycle hooks only check their argument.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentManager;

import components.ComponentOwner;

import app.init.StringResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentCleanupActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Receives each component key to remove; shared with every fragment callback this class
     * creates.
     */
    public final StringResultCallback removeComponentCallback;

    public ComponentCleanupActivityCallbacks(StringResultCallback removeComponentCallback) {
        this.removeComponentCallback = removeComponentCallback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // A new fragment callback is made per activity, bound to the same removal callback.
            FragmentCleanupCallbacks fragmentCallbacks = new FragmentCleanupCallbacks(removeComponentCallback);

            // Registers the callbacks on the manager; the true flag also asks for
            // callbacks from nested child fragment managers.
            supportFragmentManager.registerFragmentLifecycleCallbacks(
                    fragmentCallbacks, true);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Requires isFinishing, so a destroy that is not final, such as for a configuration
        // change, keeps the component.
        if ((activity instanceof ComponentOwner) && activity.isFinishing() && !((ComponentOwner) activity).shouldKeepComponent()) {
            removeComponentCallback.onResult(((ComponentOwner) activity).getComponentKey());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
