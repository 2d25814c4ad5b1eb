/*
 * A one-argument function shared through the singleton INSTANCE: it takes a ScreenRouter, rejects
 * a null receiver with checkNotNullParameter, asks the router to remove the fragment in the guided
 * step container, and returns Unit.
 */
package ui.navigation;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import ru.rt.video.app.tw.R;

public final class GuidedStepContainerNavigation extends Lambda implements Function1 {
    public static final GuidedStepContainerNavigation INSTANCE = new GuidedStepContainerNavigation();

    public GuidedStepContainerNavigation() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter screenRouter = (ScreenRouter) o;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.removeFragment(R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
