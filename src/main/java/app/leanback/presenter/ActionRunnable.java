/*
 * Back-stack listener that runs the wrapped Kotlin action each time the fragment manager's back
 * stack changes.
 */
package app.leanback.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Callback that invokes the wrapped action
public final class ActionRunnable implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    public final int type;
    public final Function0 action;

    public ActionRunnable(Function0 action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void onBackStackChanged() {
        // Type 0 and every other value follow the same path: a null check on the action, then one
        // call to it.
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(action, "$tmp0");
                    action.invoke();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(action, "$tmp0");
                    action.invoke();
                    return;
                }
        }
    }
}
