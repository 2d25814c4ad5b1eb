/*
 * Navigation action that places a new StyledContainerFragment into the guided-step container
 * through the ScreenRouter it receives; since it holds no state, one shared INSTANCE serves every
 * call.
 */
package app.qa.navigation;

import app.tv.fragment.StyledContainerFragment;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.tw.R;

import kotlin.Unit;

public final class GuidedStepNavigation extends Lambda implements Function1 {
    public static final GuidedStepNavigation INSTANCE = new GuidedStepNavigation();

    public GuidedStepNavigation() {
        super(1);
    }

    public final void invoke(ScreenRouter navigate) {
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        int id = R.id.guided_step_container;
        navigate.openFragment(new StyledContainerFragment(), id);
    }

    @Override
    public Object invoke(Object p1) {
        // The untyped invoke casts its argument to ScreenRouter and returns Unit, so a non-router
        // argument throws ClassCastException.
        invoke((ScreenRouter)p1);
        Object res = Unit.INSTANCE;
        return res;
    }
}
