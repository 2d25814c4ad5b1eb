/*
 * A leanback screen for managing the account, driven by AccountSettingsPresenter. onCreate pulls
 * dependencies from the screen component found by ViewUtilsKt.findRouter, builds the presenter,
 * the card presenter, the click handler and the router, and only then calls super.onCreate.
 * onViewCreated builds a one-row adapter and installs a click filter that turns
 * AccountSettingsChangeType items into navigation or a multiple-actions dialog. The presenter
 * updates the view through applyUpdate, showAccountInfo, onActionsCreated,
 * openMultipleActionsFragment and showError, and onActionClicked receives the id chosen in the
 * dialog.
 */
package com.tordaria.zabava.ui.accountsettings.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.TitleViewAdapter;
import androidx.leanback.widget.TitleViewAdapterBase;

import accountsettings.AccountSettingsView;
import app.accountsettings.EmailAttachNavigator;
import app.accountsettings.EmailChangeNavigator;
import app.accountsettings.EmailStepNavigator;
import app.accountsettings.PasswordChangeNavigator;
import app.accountsettings.PhoneAttachNavigator;
import app.accountsettings.PhoneChangeNavigator;
import app.accountsettings.PhoneStepNavigator;
import app.accountsettings.StepNavigator;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;

import app.card.presenter.SettingsCardPresenter;

import app.refill.AppComponent;

import app.guidedactions.GuidedStepMultipleActionsFragment;

import app.leanback.presenter.ContentClickHandler;

import app.mvp2.AnalyticsGuidedFragment;

import app.toast.ToastHelper;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.MediaItemUiHelper;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import com.tordaria.zabava.ui.accountsettings.AccountSettingsChangeType;
import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter;

import account.settings.model.AccountChangeStep;

import schedulers.RxSchedulers;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import moxy.presenter.InjectPresenter;

import notification.api.NotificationApi;

import profile.ProfileApi;

import views.ViewInflater;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

import app.pinview.CoreUtilsKt;

import app.util4.ResourceResolver;

import ui.card2.LayoutCalculator;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Экран управления аккаунтом
 */
public final class AccountSettingsFragment extends AnalyticsGuidedFragment implements AccountSettingsView, GuidedStepMultipleActionsFragment.ActionCallback {
    /**
     * Assigned in onCreate, and also written by the generated presenter binder.
     */
    @InjectPresenter
    public AccountSettingsPresenter presenter;
    /**
     * Renders each action card; it is built in onCreate and wraps the row adapter in
     * onViewCreated.
     */
    public SettingsCardPresenter accountSettingsActionPresenter;
    /**
     * Holds the items of the single row; it is created in onViewCreated and refilled by
     * onActionsCreated.
     */
    public ArrayObjectAdapter accountSettingsAdapter;
    /**
     * Set in onCreate; onViewCreated gives it the click filter and registers it as the item click
     * listener.
     */
    public ContentClickHandler itemClickListener;
    /**
     * Every lambda passed to applyUpdate is invoked with this router.
     */
    public ScreenRouter router;

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate assigns the presenter.
     */
    public final AccountSettingsPresenter getPresenter() {
        AccountSettingsPresenter accountSettingsPresenter = this.presenter;
        if (accountSettingsPresenter != null) {
            return accountSettingsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Handles the id chosen in the guided-step dialog. Ids 20 and 21 come from the CHANGE_EMAIL
     * click branch, and 10 and 11 come from buildActions; any other id does nothing. Each branch
     * hands a navigator to applyUpdate on the presenter's view state.
     */
    @Override
    public void onActionClicked(long action) {
        AccountSettingsPresenter presenter = getPresenter();
        // Id 11 is checked first and returns early, so it never reaches the branches below.
        if (action == 11) {
            ((AccountSettingsView) presenter.getViewState()).applyUpdate(new EmailAttachNavigator(presenter));
            return;
        }
        // Only the id 20 branch assigns and uses this step.
        AccountChangeStep accountChangeStep = null;
        if (action == 10) {
            ((AccountSettingsView) presenter.getViewState()).applyUpdate(new PhoneChangeNavigator(presenter));
        } else if (action == 21) {
            ((AccountSettingsView) presenter.getViewState()).applyUpdate(new PasswordChangeNavigator(presenter));
        } else if (action == 20) {
            // With a phone on file, the change is confirmed by a code sent to that phone
            // (ChangeEmailByPhone); otherwise by the password of the email account.
            if (presenter.phone.length() > 0) {
                accountChangeStep = new AccountChangeStep.ChangeEmailByPhone(presenter.phone);
            } else {
                // The email is passed as is, even when it is an empty string.
                accountChangeStep = new AccountChangeStep.ChangeEmailByPassword(presenter.email);
            }
            ((AccountSettingsView) presenter.getViewState()).applyUpdate(new StepNavigator(accountChangeStep));
        }
    }

    /**
     * Uses a title layout with a subtitle line, which showAccountInfo fills; the view is returned
     * unattached for the base fragment to place.
     */
    @Override
    public View onInflateTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.browse_title_with_subtitle, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.browse_title_with_subtitle, parent, false)");
        return inflate;
    }

    /**
     * Builds the subtitle. When both values are present it is "phone / email"; when only one is
     * present it is that value; when neither is present it is "". For example, "123" and "a@b"
     * give "123 / a@b", and "" and "a@b" give "a@b".
     */
    @Override
    public void showAccountInfo(String phone, String email) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(email, "email");
        if (!(phone.length() > 0) || !(email.length() > 0)) {
            if (!(phone.length() > 0)) {
                if (email.length() > 0) {
                    phone = email;
                } else {
                    phone = "";
                }
            }
        } else {
            phone = phone + " / " + email;
        }
        TitleViewAdapter titleViewAdapter = getTitleViewAdapter();
        TitleViewAdapterBase titleViewAdapterBase;
        // The subtitle is set only when the title adapter is a TitleViewAdapterBase; otherwise the
        // text is dropped.
        if (titleViewAdapter instanceof TitleViewAdapterBase) {
            titleViewAdapterBase = (TitleViewAdapterBase) titleViewAdapter;
        } else {
            titleViewAdapterBase = null;
        }
        if (titleViewAdapterBase != null) {
            titleViewAdapterBase.setSubtitle(phone);
        }
    }

    /**
     * Opens the guided-step dialog with the params under "ARG_PARAMS" and makes this fragment,
     * which implements ActionCallback, its target with request code 0.
     */
    @Override
    public void openMultipleActionsFragment(GuidedStepMultipleActionsFragment.WarningParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(params, "params");
        GuidedStepMultipleActionsFragment guidedStepMultipleActionsFragment = new GuidedStepMultipleActionsFragment();
        ViewInflater.withArguments(guidedStepMultipleActionsFragment, new Pair<>("ARG_PARAMS", params));
        guidedStepMultipleActionsFragment.setTargetFragment(this, 0);
        FragmentManager requireFragmentManager = requireFragmentManager();
        Intrinsics.checkNotNullExpressionValue(requireFragmentManager, "requireFragmentManager()");
        MediaItemUiHelper.showFragment(requireFragmentManager, guidedStepMultipleActionsFragment, 0, 4);
    }

    /**
     * Shows the message as a toast built by ToastHelper's shared factory.
     */
    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastHelper.ToastFactory factory = ToastHelper.factory;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        factory.makeToast(requireContext, message).show();
    }

    /**
     * Runs each navigation lambda against the router; it throws if the router is null, but
     * onCreate sets it before super.onCreate.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> lambda) {
        Intrinsics.checkNotNullParameter(lambda, "lambda");
        ScreenRouter screenRouter = this.router;
        if (screenRouter != null) {
            lambda.invoke(screenRouter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
    }

    /**
     * Replaces the row contents: clear, then addAll at index 0, so items appear in list order, and
     * an empty list leaves the row empty. It throws if onViewCreated has not yet created the
     * adapter.
     */
    @Override
    public void onActionsCreated(List<? extends AccountSettingsChangeType> actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        ArrayObjectAdapter arrayObjectAdapter = this.accountSettingsAdapter;
        if (arrayObjectAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountSettingsAdapter");
            throw null;
        }
        arrayObjectAdapter.clear();
        ArrayObjectAdapter arrayObjectAdapter2 = this.accountSettingsAdapter;
        if (arrayObjectAdapter2 != null) {
            arrayObjectAdapter2.addAll(0, actions);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accountSettingsAdapter");
            throw null;
        }
    }

    /**
     * All dependencies are set before super.onCreate, so the presenter, router and click handler
     * already exist when the base class's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if findRouter returns anything other than an
        // AppComponent.ScreenComponent.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ViewUtilsKt.findRouter(this);
        AnalyticEventSender analyticSender = screenComponent.appComponent.configModule.getAnalyticEventSender();
        // Each requireNonNull throws a NullPointerException with this message if the component
        // method returns null.
        Objects.requireNonNull(analyticSender, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticSender;
        ProfileApi profileApi = screenComponent.appComponent.profileModule.getProfileApi();
        Objects.requireNonNull(profileApi, "Cannot return null from a non-@Nullable component method");
        NotificationApi notificationApi = screenComponent.appComponent.profileModule.getNotificationApi();
        Objects.requireNonNull(notificationApi, "Cannot return null from a non-@Nullable component method");
        RxSchedulers schedulers = screenComponent.appComponent.deviceModule.getRxSchedulers();
        Objects.requireNonNull(schedulers, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = screenComponent.appComponent.networkModule.getResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = screenComponent.appComponent.networkModule.getErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        // A new presenter is built on each onCreate call.
        this.presenter = new AccountSettingsPresenter(profileApi, notificationApi, schedulers, resourceResolver, errorMessageResolver);
        this.itemClickListener = screenComponent.provideSettingsView();
        Context context = screenComponent.appComponent.contextModule.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        LayoutCalculator layoutCalculator = screenComponent.appComponent.resourceModule.getLayoutCalculator();
        Objects.requireNonNull(layoutCalculator, "Cannot return null from a non-@Nullable component method");
        this.accountSettingsActionPresenter = new SettingsCardPresenter(context, layoutCalculator, 0);
        // The router comes from the screen component's routerProvider.
        this.router = screenComponent.routerProvider.get();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The title view is installed after the base view is built; showAccountInfo later writes
        // its subtitle.
        View onCreateView = super.onCreateView(inflater, parent, savedInstanceState);
        installTitleView(inflater, parent, savedInstanceState);
        AccountSettingsPresenter presenter2 = getPresenter();
        String string = getString(R.string.account_settings);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_settings)");
        // Gives the presenter its analytics data; until this runs, the presenter's
        // getAnalyticsPolicy throws.
        presenter2.analyticScreen = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, string, null, 4);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // Ends the presenter together with the view, before the base view teardown.
        getPresenter().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String string = getString(R.string.account_settings);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_settings)");
        // The title goes both to the fragment and, when one exists, to its title view adapter.
        setTitle(string);
        TitleViewAdapter titleViewAdapter = getTitleViewAdapter();
        if (titleViewAdapter != null) {
            titleViewAdapter.setTitle(string);
        }
        // The nested checks throw UninitializedPropertyAccessException for whichever of
        // accountSettingsActionPresenter, itemClickListener or accountSettingsAdapter is null, so
        // onCreate must run first.
        SettingsCardPresenter settingsCardPresenter = this.accountSettingsActionPresenter;
        if (settingsCardPresenter != null) {
            this.accountSettingsAdapter = new ArrayObjectAdapter(settingsCardPresenter);
            // Handles clicks on account settings actions and reports whether the item was handled
            final class ActionClickListener extends Lambda implements Function1 {
                /**
                 * Arity 1 matches Function1.
                 */
                public ActionClickListener() {
                    super(1);
                }

                /**
                 * Returns true only for AccountSettingsChangeType items, after acting on them; any
                 * other item returns false and triggers nothing here.
                 */
                @Override
                public Object invoke(Object it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    boolean z = it instanceof AccountSettingsChangeType;
                    if (z) {
                        AccountSettingsPresenter presenter = AccountSettingsFragment.this.getPresenter();
                        AccountSettingsChangeType action = (AccountSettingsChangeType) it;
                        Intrinsics.checkNotNullParameter(action, "action");
                        switch (action) {
                            // The list always holds id 20, and id 21 is added when email is
                            // non-empty. With one entry, EmailStepNavigator runs directly; with
                            // two, the dialog opens. For example, email "" gives size 1 and
                            // navigates, while email "a@b" gives a dialog offering 20 and 21.
                            case CHANGE_EMAIL:
                                List mutableListOf = CoreUtilsKt.mutableListOf(new GuidedStepMultipleActionsFragment.GuidedStepAction[]{new GuidedStepMultipleActionsFragment.GuidedStepAction(20L, R.string.account_settings_change_email)});
                                if (presenter.email.length() > 0) {
                                    mutableListOf.add(new GuidedStepMultipleActionsFragment.GuidedStepAction(21L, R.string.account_settings_remove_email));
                                }
                                if (mutableListOf.size() == 1) {
                                    ((AccountSettingsView) presenter.getViewState()).applyUpdate(new EmailStepNavigator(presenter));
                                } else {
                                    ((AccountSettingsView) presenter.getViewState()).openMultipleActionsFragment(new GuidedStepMultipleActionsFragment.WarningParams(presenter.resourceResolver.getString(R.string.account_settings_change_email), null, presenter.resourceResolver.getString(R.string.account_settings), R.drawable.account_settings_email, mutableListOf, 2));
                                }
                                break;
                            // This branch always opens the dialog, even when buildActions returns
                            // an empty list.
                            case CHANGE_PHONE:
                                List<GuidedStepMultipleActionsFragment.GuidedStepAction> actions = presenter.buildActions();
                                ((AccountSettingsView) presenter.getViewState()).openMultipleActionsFragment(new GuidedStepMultipleActionsFragment.WarningParams(presenter.resourceResolver.getString(R.string.account_settings_change_phone), null, presenter.resourceResolver.getString(R.string.account_settings), R.drawable.account_settings_phone, actions, 2));
                                break;
                            // This case and the next two navigate directly, with no dialog.
                            case ATTACH_PHONE:
                                ((AccountSettingsView) presenter.getViewState()).applyUpdate(new PhoneStepNavigator(presenter));
                                break;
                            case CHANGE_PASSWORD:
                                ((AccountSettingsView) presenter.getViewState()).applyUpdate(new EmailChangeNavigator(presenter));
                                break;
                            case ATTACH_EMAIL:
                                ((AccountSettingsView) presenter.getViewState()).applyUpdate(new PhoneAttachNavigator(presenter));
                                break;
                            // Any other value still counts as handled, because z is already true.
                            default:
                                break;
                        }
                    }
                    return Boolean.valueOf(z);
                }
            }
            ContentClickHandler contentClickHandler = this.itemClickListener;
            if (contentClickHandler != null) {
                ActionClickListener predicate = new ActionClickListener();
                // The predicate is installed before the handler is registered as listener, so the
                // first click already goes through it.
                contentClickHandler.clickFilter = predicate;
                ContentClickHandler clickHandler = this.itemClickListener;
                if (clickHandler != null) {
                    // The listener is registered only when not already set, on both the fragment
                    // and its rows fragment when one exists.
                    if (getOnItemViewClickedListener() != clickHandler) {
                        setOnItemViewClickedListener(clickHandler);
                        RowsSupportFragment rowsSupportFragment = getRowsSupportFragment();
                        if (rowsSupportFragment != null) {
                            rowsSupportFragment.setOnItemViewClickedListener(clickHandler);
                        }
                    }
                    // The main adapter starts empty and gets one headerless ListRow around the
                    // settings adapter, so the screen shows a single row.
                    ListRowPresenter listRowPresenter = new ListRowPresenter(1, false);
                    ArrayObjectAdapter mainFragmentAdapter = new ArrayObjectAdapter(listRowPresenter);
                    ArrayObjectAdapter arrayObjectAdapter = this.accountSettingsAdapter;
                    if (arrayObjectAdapter != null) {
                        ListRow listRow = new ListRow(null, arrayObjectAdapter);
                        mainFragmentAdapter.add(mainFragmentAdapter.size(), listRow);
                        // Setting the adapter last means the row already holds the settings
                        // adapter that onActionsCreated fills.
                        setAdapter(mainFragmentAdapter);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("accountSettingsAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountSettingsActionPresenter");
        throw null;
    }
}
