/*
 * Kotlin function object that, run with a ScreenRouter as receiver, opens a VersionsHostFragment
 * as a guided step. Through its arguments, it tells that fragment whether the server is off the
 * release channel.
 */
package app.promocode.navigation;

import com.tordaria.zabava.ui.qa.base.presenter.QaPresenter;

import kotlin.Pair;
import kotlin.Unit;
import extensions.FragmentArgumentsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.support.ScreenRouter;
import app.qa.host.VersionsHostFragment;

import ru.rt.video.app.tw.R;

public final class ShowQaFeaturesWithFlagAction extends Lambda implements Function1 {
    public final QaPresenter presenter;

    public ShowQaFeaturesWithFlagAction(QaPresenter qaPresenter) {
        super(1);
        this.presenter = qaPresenter;
    }

    @Override
    public Object invoke(Object receiver) {
        ScreenRouter screenRouter = (ScreenRouter) receiver;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // Read at each call rather than in the constructor, so a changed server type is seen; on
        // the release channel the flag is false, otherwise true.
        boolean isInternalVersion = !this.presenter.serverTypeStorage.isReleaseChannel();
        VersionsHostFragment versionsHostFragment = new VersionsHostFragment();
        FragmentArgumentsKt.putArguments(versionsHostFragment, new Pair("PARAM_IS_INTERNAL_VERSION", Boolean.valueOf(isInternalVersion)));
        screenRouter.addGuidedFragment(versionsHostFragment, R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
