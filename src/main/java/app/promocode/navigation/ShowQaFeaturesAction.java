/*
 * Kotlin function object run with a ScreenRouter as receiver; it adds a QaFeaturesFragment as a
 * guided step in guided_step_container. One stateless INSTANCE is shared.
 */
package app.promocode.navigation;

import com.tordaria.zabava.ui.qa.features.view.QaFeaturesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.support.ScreenRouter;

import ru.rt.video.app.tw.R;

public final class ShowQaFeaturesAction extends Lambda implements Function1 {
    public static final ShowQaFeaturesAction INSTANCE = new ShowQaFeaturesAction();

    public ShowQaFeaturesAction() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        ScreenRouter screenRouter = (ScreenRouter) receiver;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // A new fragment is built on each call, so no state carries over between openings.
        screenRouter.addGuidedFragment(new QaFeaturesFragment(), R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
