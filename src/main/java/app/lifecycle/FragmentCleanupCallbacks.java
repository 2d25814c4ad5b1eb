/*
 * Reports a destroyed fragment's component key for removal when the fragment is a ComponentOwner
 * that will not be restored.
 */
package app.lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import components.ComponentOwner;

import app.init.StringResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentCleanupCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public final StringResultCallback removeComponentCallback;

    public FragmentCleanupCallbacks(StringResultCallback removeComponentCallback) {
        Intrinsics.checkParameterIsNotNull(removeComponentCallback, "removeComponentCallback");
        this.removeComponentCallback = removeComponentCallback;
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(f, "f");
        super.onFragmentDestroyed(fm, f);
        if (!(f instanceof ComponentOwner)) {
            return;
        }
        Activity activity = f.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "f.requireActivity()");
        // A finishing activity takes all its fragments with it, so the key is released whatever
        // the fragment's saved state.
        if (activity.isFinishing()) {
            removeComponentCallback.onResult(((ComponentOwner) f).getComponentKey());
            return;
        }
        // A fragment destroyed after its state was saved may be restored, so its component is
        // kept.
        if (f.isStateSaved()) {
            return;
        }

        // Walks up the parent chain, stopping at the first ancestor that is being removed without
        // saved state; e.g. a child of a removed parent is released even if the child itself is
        // not removing.
        boolean anyParentsRemoving = false;
        Fragment parentFragment = f.getParentFragment();

        while (!anyParentsRemoving && parentFragment != null) {
            anyParentsRemoving = parentFragment.isRemoving() && !parentFragment.isStateSaved();
            parentFragment = parentFragment.getParentFragment();
        }

        if (f.isRemoving() || anyParentsRemoving) {
            removeComponentCallback.onResult(((ComponentOwner) f).getComponentKey());
        }
    }
}
