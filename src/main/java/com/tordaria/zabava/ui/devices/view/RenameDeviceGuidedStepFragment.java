/*
 * Shows a leanback guided step where the user edits a device's name and then saves or cancels.
 * onCreate resolves the presenter and router from the dependency graph. onViewCreated fills the
 * header and pre-fills the input from the fragment arguments. onGuidedActionClicked checks the
 * typed text and starts the rename request through the presenter's device interactor. The
 * presenter reports back through the ToastErrorView methods below, which toggle the shared save
 * action and the input's progress and error state. Every view helper looks up the same
 * EditTextWithProgress by id, so each of them needs the fragment's view to exist.
 */
package com.tordaria.zabava.ui.devices.view;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.leanback.widget.EditTextWithProgress;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import base.FragmentDependency;

import com.tordaria.zabava.ui.devices.presenter.RenameDevicePresenter;

import app.toast.RxUtils;
import app.toast.ToastHelper;

import app.refill.AppComponent.ScreenComponent;

import kotlin.Lazy;
import kotlin.Unit;

import app.ui.callbacks.GuidedStepClearAction;
import app.ui.callbacks.RenameDeviceResultConsumer;

import app.devices.view.RenameDeviceActions;
import app.devices.view.RenameDeviceKeyListener;
import app.devices.view.ToastErrorView;

import app.util2.CommonUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.refill.AppComponent;

import app.mvp2.BackPressGuidedFragment;

import devices.DeviceList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import modules.AppModule;

import moxy.presenter.InjectPresenter;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.RenameDeviceBody;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import app.util3.SharedUtilsKt;

import app.guidedactions.GuidanceInputStylist;

import app.ui.support.DpadKeyDispatcher;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import app.regex.StringUtils;

import app.ui.click.ViewExtensionsKt;

import java.util.List;
import java.util.Objects;

/**
 * fragmentDependency is assigned in onCreate before super.onCreate runs.
 */
public final class RenameDeviceGuidedStepFragment extends BackPressGuidedFragment implements ToastErrorView { public FragmentDependency fragmentDependency;

    public static final int INITIAL_VALUE = 0;

    /**
     * Assigned in onCreate and then reassigned by the binder's bind with the presenter Moxy
     * attaches.
     */
    @InjectPresenter
    public RenameDevicePresenter presenter;

    /**
     * Set in onCreate. applyUpdate throws if it runs before that.
     */
    public ScreenRouter router;

    /**
     * Each of these three values is computed on first read, from the arguments or the context, and
     * cached after that.
     */
    public final Lazy deviceId;
    public final Lazy deviceName;
    public final Lazy saveAction;

    public RenameDeviceGuidedStepFragment() {
        final class DeviceIdInitializer extends Lambda implements Function0 {
            public DeviceIdInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                Bundle arguments = RenameDeviceGuidedStepFragment.this.getArguments();
                // Throws if the fragment was created without an arguments bundle.
                Intrinsics.checkNotNull(arguments);
                // A missing ARG_DEVICE_ID key yields 0, because Bundle.getInt defaults to 0.
                return arguments.getInt("ARG_DEVICE_ID");
            }
        }
        deviceId = SharedUtilsKt.lazyUnsafe(new DeviceIdInitializer());
        final class DeviceNameInitializer extends Lambda implements Function0 {
            public DeviceNameInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                Bundle arguments = RenameDeviceGuidedStepFragment.this.getArguments();
                Intrinsics.checkNotNull(arguments);
                // Yields null when ARG_DEVICE_NAME is absent. That null then reaches the
                // description format and the pre-filled input.
                return arguments.getString("ARG_DEVICE_NAME");
            }
        }
        deviceName = SharedUtilsKt.lazyUnsafe(new DeviceNameInitializer());
        final class SaveActionInitializer extends Lambda implements Function0 {
            public SaveActionInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                // getActivity is used without a null check, so the first read of saveAction must
                // happen while the fragment is attached.
                String label = RenameDeviceGuidedStepFragment.this.getActivity()
                        .getString(R.string.rename_device_action_save);
                // Built once and cached. onCreateActions lists this same instance, so the
                // setEnabled calls in showProgress and hideProgress affect the visible button. Its
                // id of 1 is what onGuidedActionClicked treats as save.
                GuidedAction action = new GuidedAction.Builder(RenameDeviceGuidedStepFragment.this.requireContext())
                        .id(1L)
                        .title(label)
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
                return action;
            }
        }
        saveAction = SharedUtilsKt.lazyUnsafe(new SaveActionInitializer());
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        // Reuses the cached action rather than building a new one, so the enabled state toggled
        // during a request applies to the button shown in the list.
        GuidedAction saveAction = getSaveAction();
        Intrinsics.checkNotNullExpressionValue(saveAction, "saveAction");
        actions.add(saveAction);
        String name = getActivity().getString(R.string.guided_step_message_cancel);
        // The cancel action carries id 2, which onGuidedActionClicked matches to clear the step
        // through the router.
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext())
                .id(2L)
                .title(name)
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
        actions.add(cancelAction);
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new GuidanceInputStylist(0);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Action ids: 1 = save, 2 = cancel
        if (action.getId() == 1) {
            // The request logic below works on presenter members directly. The name is read from
            // the live edit text, so the view must exist when save is clicked.
            RenameDevicePresenter presenter = requirePresenter();
            int id = ((Number) this.deviceId.getValue()).intValue();
            View view = getView();
            String name = ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).getEditText().getText().toString();
            Intrinsics.checkNotNullParameter(name, "name");
            // A name that StringUtils.isBlank accepts as non-blank starts the request and returns
            // at once. Any other name falls through to the error path below.
            if (!StringUtils.isBlank(name)) {
                // addDisposable registers the subscription with the presenter, so the presenter
                // can dispose of it. subscribe takes the success consumer (0) first and the error
                // consumer (1) second.
                presenter.addDisposable(presenter.applyObservableDefaults(RxUtils.applySchedulers(presenter.deviceInteractor.renameDevice(id, new RenameDeviceBody(name)), presenter.deviceSettingsInteractor)).subscribe(new RenameDeviceResultConsumer(presenter, 0), new RenameDeviceResultConsumer(presenter, 1)));
                return;
            }
            // The empty-name message goes through the presenter's view state, which forwards it to
            // showError below. The message is therefore shown on the input itself rather than as a
            // toast.
            ToastErrorView viewState = presenter.getViewState();
            ResourceResolver resourceResolver = presenter.router;
            String message = resourceResolver.getString(R.string.rename_device_empty_name_error);
            viewState.showError(message);
        } else if (action.getId() == 2) {
            ((ToastErrorView) requirePresenter().getViewState()).applyUpdate(GuidedStepClearAction.INSTANCE);
        }
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Tv_DefaultGuided;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as handled. D-pad left always returns true, whether or not focus had to move.
        boolean isDpadKey = true;

        // D-pad left: move focus back to the input field
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            View view = getView();
            // Only when the edit text is not already focused does it ask for delayed focus on it,
            // so pressing left inside the input leaves focus where it is.
            if (!((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).getEditText().hasFocus()) {
                View view2 = getView();
                CommonUtilsKt.setFocusDelayedWithDefault(((EditTextWithProgress) (view2 != null ? view2.findViewById(R.id.edit_text_with_progress) : null)).getEditText(), false, 1);
            }
        } else {
            // Any other key counts as handled exactly when DpadKeyDispatcher recognises it as a
            // D-pad key.
            isDpadKey = DpadKeyDispatcher.INSTANCE.isDpadKey(keyCode);
        }
        return isDpadKey;
    }

    /**
     * Returns the presenter or throws UninitializedPropertyAccessException. The binder's
     * providePresenter depends on this, so neither may run before onCreate assigns the field.
     */
    public final RenameDevicePresenter requirePresenter() {
        RenameDevicePresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        // Never reached, because the preceding call always throws.
        throw null;
    }

    public final GuidedAction getSaveAction() {
        return (GuidedAction) this.saveAction.getValue();
    }

    @Override
    public void showErrorToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Builds the toast through the shared ToastHelper factory. requireContext throws if the
        // fragment is detached.
        ToastHelper.ToastFactory factory = ToastHelper.factory;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        factory.makeToast(context, message).show();
    }

    @Override
    public void showProgress() {
        // Disables save while a request is running, so another press cannot start a second rename.
        // hideProgress turns it back on.
        this.getSaveAction().setEnabled(false);
        View view = getView();
        ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).post(new RenameDeviceActions(this, 2));
    }

    @Override
    public void hideProgress() {
        // Re-enables save. The input update is posted to the view's message queue, so it runs
        // later on the UI thread.
        this.getSaveAction().setEnabled(true);
        View view = getView();
        ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).post(new RenameDeviceActions(this, 0));
    }

    @Override
    public void showError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // Puts the error text on the input field first, then posts a follow-up action on the same
        // view.
        View view = getView();
        ((EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress))).showError(errorMessage);
        View view2 = getView();
        ((EditTextWithProgress) (view2 != null ? view2.findViewById(R.id.edit_text_with_progress) : null)).post(new RenameDeviceActions(this, 1));
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> lambda) {
        Intrinsics.checkNotNullParameter(lambda, "lambda");
        // The lambda, for example GuidedStepClearAction from the cancel path, receives the router.
        // Calling this before onCreate throws.
        ScreenRouter router = this.router;
        if (router != null) {
            lambda.invoke(router);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything is wired before super.onCreate, so presenter, router and fragmentDependency
        // are set before any later lifecycle step or the binder's providePresenter reads them.
        ScreenComponent activityComponent = ViewUtilsKt.findComponent(this);
        AppModule devicesModule = new AppModule(14);
        AppComponent.ActivityComponentImpl.DevicesComponentImpl devicesComponent =
                (AppComponent.ActivityComponentImpl.DevicesComponentImpl) ((AppComponent.ActivityComponentImpl) activityComponent).plus(devicesModule);
        FragmentDependency dependency = devicesComponent.appComponent.fragmentDependencies.getFragmentDependency();
        // Each requireNonNull turns a null dependency into an immediate NullPointerException with
        // this message, instead of a failure later on.
        Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable component method");
        fragmentDependency = dependency;
        AppModule module = devicesComponent.devicesModule;
        DeviceList devicesInteractor = devicesComponent.appComponent.devicesDependencies.getDevicesInteractor();
        Objects.requireNonNull(devicesInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulersAbs = devicesComponent.appComponent.rxDependencies.getRxSchedulers();
        Objects.requireNonNull(rxSchedulersAbs, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = devicesComponent.appComponent.coreDependencies.getErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = devicesComponent.appComponent.coreDependencies.getResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(devicesInteractor, "devicesInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        // The presenter is built directly from the four resolved dependencies. The binder's
        // providePresenter later hands this same instance to Moxy.
        presenter = new RenameDevicePresenter(devicesInteractor, rxSchedulersAbs, errorMessageResolver, resourceResolver);
        // The router comes from the activity component's router provider.
        router = devicesComponent.activityComponent.routerProvider.get(); analyticManager = activityComponent.getAuthInteractor();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first, so the guided layout exists before its child views are looked up.
        super.onViewCreated(view, savedInstanceState);
        View inputRoot = getView();
        // Asks for focus on the edit text once layout completes.
        ViewExtensionsKt.requestFocusOnLayout(((EditTextWithProgress) (inputRoot == null ? null : inputRoot.findViewById(R.id.edit_text_with_progress))).getEditText());
        View titleRoot = getView();
        TextView textView = (TextView) (titleRoot == null ? null : titleRoot.findViewById(ru.rt.video.app.tw.R.id.title));
        String title = getString(R.string.rename_device_fragment_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.rename_device_fragment_title)");
        textView.setText(title);
        View descriptionRoot = getView();
        TextView textView2 = (TextView) (descriptionRoot == null ? null : descriptionRoot.findViewById(R.id.title_description));
        // Formats the device name from the arguments into the description string.
        String title2 = getString(R.string.rename_device_fragment_description, (String) deviceName.getValue());
        textView2.setText(title2);
        View editRoot = getView();
        EditText editText = ((EditTextWithProgress) (editRoot == null ? null : editRoot.findViewById(R.id.edit_text_with_progress))).getEditText();
        // The key listener gets both the edit text and this fragment, so it can act on either.
        editText.setOnKeyListener(new RenameDeviceKeyListener(editText, this));
        // Pre-fills the old name only on a fresh start. On recreation, the edit text keeps its
        // restored content instead of being reset to the original name.
        if (savedInstanceState == null) {
            View restoreRoot = getView();
            ((EditTextWithProgress) (restoreRoot != null ? restoreRoot.findViewById(R.id.edit_text_with_progress) : null)).getEditText().setText((String) deviceName.getValue());
        }
    }
}
