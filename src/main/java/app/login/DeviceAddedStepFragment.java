/*
 * Shows a Leanback guided step saying the device was added to the account, with an OK icon and one
 * "next" action. Clicking that action or calling isEnabled navigates through the injected router
 * to the MY screen. onCreate injects dependencies from the component that ComponentInstanceFilter
 * matches. Each onResume starts a two-second delayed Single whose value goes to a ResultConsumer
 * built with this fragment. That subscription is held in disposables, which onPause clears, so a
 * pause inside the two seconds cancels it.
 */
package app.login;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import authorization.AuthorizationInjector;

import app.lifecycle.ComponentCleanupHolder;

import schedulers.RxSchedulers;

import app.dispatch.ResultConsumer;

import app.ui.support.ScreenRouter;

import app.guidedactions.GuidanceMessageStylist;

import io.reactivex.internal.functions.Functions;

import rx.single.SingleDelay;
import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.tw.R;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

import ui.card2.ToggleSource;

import app.ui.utils.UiUtilsKt;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class DeviceAddedStepFragment extends GuidedStepSupportFragment implements ToggleSource {
    /**
     * Passed as the only constructor argument of GuidanceMessageStylist.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * clear() is used rather than dispose(), so the same container still accepts the subscription
     * added on the next resume.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * router and rxSchedulers are public fields set from outside this class. openMyScreen and
     * onResume read them without null checks, so both must be filled first.
     */
    public ScreenRouter router;
    public RxSchedulers rxSchedulers;

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceMessageStylist(DEFAULT_POSITION);
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        // Sets the title from resources, an empty description and breadcrumb, and the OK drawable
        // as the icon.
        return new GuidanceStylist.Guidance(getString(R.string.login_device_added_to_account), "", "", requireContext().getDrawable(R.drawable.message_ok));
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        String string = requireContext().getString(R.string.login_next);
        // Single "next" action with id 1 and default flags and input types
        // Id 1 must match the check in onGuidedActionClicked, or the button does nothing.
        GuidedAction action = new GuidedAction.Builder(requireContext())
                .id(1L)
                .title(string)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .editable(false)
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                .checkSetId(0)
                .subActions(null).build();
        actions.add(action);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction guidedAction) {
        // A null action yields a null id and the click is ignored; any id other than 1 is ignored
        // as well.
        Long id = guidedAction == null ? null : Long.valueOf(guidedAction.getId());
        if (id != null && id.longValue() == 1L) {
            openMyScreen();
        }
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Tv_DefaultGuided;
    }

    public final void openMyScreen() {
        // navigateTo is a static call that takes the router as its first argument, followed by the
        // target screen and the values 0 and 2.
        ScreenRouter screenRouter = this.router;
        ScreenRouter.navigateTo(screenRouter, new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.MY), null), 0, 2);
    }

    @Override
    public boolean isEnabled() {
        // Every call navigates away as a side effect before returning true, so anything that
        // queries this toggle also leaves the screen.
        openMyScreen();
        return true;
    }

    /**
     * The lookup returns the component that ComponentInstanceFilter accepts, which is an
     * AuthorizationInjector, so the cast holds.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ((AuthorizationInjector) ComponentCleanupHolder.instance.findComponent(new ComponentInstanceFilter())).injectBaseFragment(this);
        // Injection runs before this call, so the injected fields are already set while the
        // superclass creation steps run.
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the pending delayed Single, so a pause before the two seconds elapse means
        // ResultConsumer is never called.
        this.disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emits once, two seconds after the screen is resumed
        SingleJust<String> just = new SingleJust<>("");
        TimeUnit unit = TimeUnit.SECONDS;
        // The delay is timed on the computation scheduler, and the result is then handed to the main-thread
        // scheduler from the injected rxSchedulers.
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        Single<String> delay = new SingleDelay<>(just, 2L, unit, scheduler, false);
        RxSchedulers rxSchedulers = this.rxSchedulers;
        // Errors go to RxJava's missing-handler consumer, which reports them to
        // RxJavaPlugins.onError. The returned Disposable is tied to disposables so onPause can
        // cancel it.
        UiUtilsKt.addDisposable(delay.observeOn(rxSchedulers.mainThread()).subscribe(new ResultConsumer(this), Functions.ON_ERROR_MISSING), this.disposables);
    }
}
