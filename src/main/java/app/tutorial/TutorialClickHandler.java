/*
 * Click listener that passes the clicked view to a stored Kotlin function. Both switch branches do
 * the same thing, so every variant value gives the same result.
 */
package app.tutorial;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import ru.rt.video.app.tw.feature.tutorial.view.TutorialFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialClickHandler implements View.OnClickListener {
    public final int variant;
    public final Function1 action;

    public TutorialClickHandler(Function1 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        switch (variant) {
            case 0: {
                Function1 function1 = this.action;
                KProperty[] kPropertyArr = TutorialFragment.delegatedProperties;
                // A null action throws only when a click arrives, not at construction.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(it);
                return;
            }
            default: {
                Function1 function1 = this.action;
                KProperty[] kPropertyArr = TutorialFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(it);
                return;
            }
        }
    }
}
