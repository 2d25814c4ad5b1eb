/*
 * Leanback settings screen that shows setting actions in one row and the current region name in a
 * second row, and routes clicks on setting actions to SettingsPresenter. onCreate pulls every
 * dependency from the screen component and builds the presenter and card presenter. onViewCreated
 * sets the title, creates both row adapters, installs a click filter and assembles the rows
 * adapter. showSettings, the SettingsView callback, refills the two row adapters. Fields are
 * checked at each use and throw UninitializedPropertyAccessException when unset, so onCreate must
 * run before onViewCreated, and onViewCreated before showSettings.
 */
package com.tordaria.zabava.ui.settings.view;

import kotlin.jvm.internal.Intrinsics;

import location.LocationRepository;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.TitleViewAdapter;
import androidx.leanback.widget.ConfigurableListRowPresenter;
import androidx.leanback.widget.ShelfRowPresenter;

import app.analytic.AnalyticEventSender;

import com.tordaria.zabava.ui.chooseregion.ChooseRegionActivity;
import com.tordaria.zabava.ui.logout.view.LogoutConfirmationActivity;
import com.tordaria.zabava.ui.otttv.view.ActivateOttTvFragment;
import com.tordaria.zabava.ui.settings.SettingsItem;
import com.tordaria.zabava.ui.settings.presenter.SettingsPresenter;

import app.leanback.presenter.ContentClickHandler;
import app.leanback.presenter.TypePresenterSelector;

import schedulers.RxSchedulers;

import app.ui.support.ViewUtilsKt;
import app.ui.support.ScreenRouter;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import app.mvp2.AnalyticsGuidedFragment;

import kotlin.jvm.internal.Lambda;

import app.card.presenter.SettingsCardPresenter;

import moxy.presenter.InjectPresenter;

import app.api.ScreenDependency;

import tv.ui.rowlisteners.FragmentRowItemListener;

import exchange.ProfilePresenter;

import kotlin.collections.CollectionsKt;

import app.util4.ResourceResolver;

import app.myscreen.actions.OpenAccountSettingsAction;
import vj.OpenDevicesAction;
import vj.OpenPromocodeAction;

import wj.SettingsView;

import profile.ProfileApi;

import logging.Logger2;

import ui.card2.LayoutCalculator;

import session.SessionStore;

import app.refill.AppComponent;

public final class SettingsFragment extends AnalyticsGuidedFragment implements SettingsView {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Comes from the screen component in onCreate. onViewCreated replaces its clickFilter and
     * installs it as the item click listener.
     */
    public ContentClickHandler itemClickListener;
    /**
     * Assigned in onCreate instead of being created by Moxy; the presenters binder returns this
     * instance from providePresenter.
     */
    @InjectPresenter
    public SettingsPresenter presenter;
    /**
     * Renders the cards of the settings row; onViewCreated needs it to build settingsAdapter.
     */
    public SettingsCardPresenter settingsActionPresenter;
    public ResourceResolver resourceResolver;
    public ScreenDependency screenDependency;
    /**
     * Backing adapter of the settings row; created in onViewCreated and refilled by each
     * showSettings call.
     */
    public ArrayObjectAdapter settingsAdapter;
    /**
     * Backing adapter of the region row. It stays empty until showSettings puts the single region
     * name string into it.
     */
    public ArrayObjectAdapter currentRegion;
    /**
     * Renders the region name entry; built in onViewCreated from requireContext and the fragment's
     * resolver.
     */
    public ProfilePresenter currentRegionPresenter;

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has stored the
     * resolver.
     */
    public final ResourceResolver getResourceResolver() {
        ResourceResolver resourceResolver = this.resourceResolver;
        if (resourceResolver != null) {
            return resourceResolver;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceResolver");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every dependency below comes from this screen component. The cast fails with
        // ClassCastException if getComponent returns another type.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ViewUtilsKt.getComponent(this);
        AnalyticEventSender analyticEventSender = screenComponent.appComponent.analyticsDependency.getAnalyticEventSender();
        // Each component getter result is checked and fails at once with a NullPointerException
        // carrying this message, so null is never stored.
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticEventSender;
        SessionStore sessionInteractor = screenComponent.appComponent.utilsDependency.getSessionInteractor();
        Objects.requireNonNull(sessionInteractor, "Cannot return null from a non-@Nullable component method");
        ProfileApi accountInteractor = screenComponent.appComponent.profileDependency.getAccountInteractor();
        Objects.requireNonNull(accountInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = screenComponent.appComponent.rxDependency.getRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        // Not null-checked here; the presenter's constructor rejects a null systemInfoInteractor.
        LocationRepository systemInfoInteractor = screenComponent.appComponent.systemInfoInteractorProvider.get();
        ResourceResolver presenterResourceResolver = screenComponent.appComponent.utilsDependency.getResourceResolver();
        Objects.requireNonNull(presenterResourceResolver, "Cannot return null from a non-@Nullable component method");
        // The same router instance is later read by RouterAction and by the click filter through
        // presenter.router.
        ScreenRouter router = screenComponent.routerProvider.get();
        // Assigned before super.onCreate, because the binder's providePresenter throws when this
        // field is still null.
        this.presenter = new SettingsPresenter(sessionInteractor, accountInteractor, rxSchedulers, systemInfoInteractor, presenterResourceResolver, router);
        this.itemClickListener = screenComponent.getItemClickListener();
        Context context = screenComponent.appComponent.androidDependency.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        LayoutCalculator layoutCalculator = screenComponent.appComponent.layoutDependency.getLayoutCalculator();
        Objects.requireNonNull(layoutCalculator, "Cannot return null from a non-@Nullable component method");
        this.settingsActionPresenter = new SettingsCardPresenter(context, layoutCalculator, 2);
        // The fragment keeps its own resolver reference for layout dimensions and the region
        // presenter, fetched separately from the presenter's.
        ResourceResolver resourceResolver = screenComponent.appComponent.utilsDependency.getResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        this.resourceResolver = resourceResolver;
        ScreenRouter unusedRouter = screenComponent.routerProvider.get();
        ScreenDependency screenDependency = screenComponent.appComponent.coreDependency.getScreenDependency();
        Objects.requireNonNull(screenDependency, "Cannot return null from a non-@Nullable component method");
        this.screenDependency = screenDependency;
        // Runs last, after every field above is stored, so creation code in the superclass that
        // reaches the binder or these fields finds them set.
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The same title string goes to the fragment and, when a title view adapter exists, to
        // that adapter too; a null adapter is skipped.
        String string = getString(ru.rt.video.app.tw.R.string.settings_screen_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.settings_screen_title)");
        setTitle(string);
        TitleViewAdapter titleViewAdapter = getTitleViewAdapter();
        if (titleViewAdapter != null) {
            titleViewAdapter.setTitle(string);
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ResourceResolver resolver = getResourceResolver();
        // requireContext throws IllegalStateException if the fragment has no attached context.
        this.currentRegionPresenter = new ProfilePresenter(requireContext, resolver);
        SettingsCardPresenter settingsCardPresenter = this.settingsActionPresenter;
        // Each field is checked before use. The nested branches end in the matching throw
        // statements at the bottom of the method, each naming the field that was unset.
        if (settingsCardPresenter != null) {
            this.settingsAdapter = new ArrayObjectAdapter(settingsCardPresenter);
            ProfilePresenter profilePresenter = this.currentRegionPresenter;
            if (profilePresenter != null) {
                this.currentRegion = new ArrayObjectAdapter(profilePresenter);
                ContentClickHandler contentClickHandler = this.itemClickListener;
                if (contentClickHandler != null) {
                    // Handles clicks on settings actions; any other item is left unhandled
                    final class ItemClickFilter extends Lambda implements Function1 {
                        public ItemClickFilter() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            boolean isSettingsItem = it instanceof SettingsItem;
                            // Returns true for every SettingsItem, including values with no
                            // matching case, and false for anything else, such as the region name
                            // string in the second row.
                            boolean handled = false;
                            if (isSettingsItem) {
                                // The presenter is read at click time, not when the filter is
                                // created.
                                SettingsPresenter presenter = SettingsFragment.this.presenter;
                                if (presenter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                                    throw null;
                                }
                                SettingsItem action = (SettingsItem) it;
                                Intrinsics.checkNotNullParameter(action, "action");
                                // Promocode, account settings and devices go through withRouter,
                                // and so through runAuthorized. Terms, logout, OTT TV activation
                                // and region change call the router directly without that wrapper.
                                switch (action) {
                                    case ACTIVATE_PROMOCODE:
                                        presenter.withRouter(OpenPromocodeAction.INSTANCE);
                                        break;
                                    case ACCOUNT_SETTINGS:
                                        presenter.withRouter(OpenAccountSettingsAction.INSTANCE);
                                        break;
                                    case DEVICES:
                                        presenter.withRouter(OpenDevicesAction.INSTANCE);
                                        break;
                                    case TERMS:
                                        presenter.router.openTerms();
                                        break;
                                    case LOGOUT:
                                        {
                                            ScreenRouter router = presenter.router;
                                            // Logs the start before launching
                                            // LogoutConfirmationActivity from the router's
                                            // activity.
                                            Logger2.INSTANCE.log(Intrinsics.stringPlus("start activity ", "LogoutConfirmationActivity"));
                                            Context context = router.getActivity();
                                            // Started with the activity's own startActivity, not
                                            // with the router's startActivity used for region
                                            // change.
                                            context.startActivity(new Intent(context, LogoutConfirmationActivity.class));
                                            break;
                                        }
                                    case ACTIVATE_OTT_TV:
                                        {
                                            ScreenRouter router = presenter.router;
                                            // The fragment is added into guided_step_container
                                            // through the router.
                                            router.addFragment(new ActivateOttTvFragment(), ru.rt.video.app.tw.R.id.guided_step_container);
                                            break;
                                        }
                                    case CHANGE_REGION:
                                        {
                                            ScreenRouter router = presenter.router;
                                            FragmentActivity activity = router.getActivity();
                                            // Fails if the router returned no activity; the string
                                            // is only the label used in that error message.
                                            Intrinsics.checkNotNullParameter(activity, "content");
                                            router.startActivity(new Intent(activity, ChooseRegionActivity.class));
                                            break;
                                        }
                                    default:
                                        break;
                                }
                                handled = true;
                            }
                            return handled;
                        }
                    }
                    // Assigned before the listener is installed, so the first click already passes
                    // through the filter.
                    contentClickHandler.clickFilter = new ItemClickFilter();
                    ContentClickHandler contentClickHandler2 = this.itemClickListener;
                    if (contentClickHandler2 != null) {
                        // The listener is set only when it is not already installed. It is then
                        // set on both this fragment and its rows fragment; a missing rows fragment
                        // is skipped.
                        if (getOnItemViewClickedListener() != contentClickHandler2) {
                            setOnItemViewClickedListener(contentClickHandler2);
                            RowsSupportFragment rowsAdapter = getRowsSupportFragment();
                            if (rowsAdapter != null) {
                                rowsAdapter.setOnItemViewClickedListener(contentClickHandler2);
                            }
                        }
                        // Row presenter for the settings cards, padded at start and end with the
                        // same dimension and with zero top and bottom padding.
                        ConfigurableListRowPresenter listRowPresenter = new ConfigurableListRowPresenter(1, true);
                        androidx.leanback.widget.RowGridPadding.P(listRowPresenter, getResourceResolver().getDimension(ru.rt.video.app.tw.R.dimen.settings_actions_padding_start), 0, getResourceResolver().getDimension(ru.rt.video.app.tw.R.dimen.settings_actions_padding_start), 0);
                        // Presenter for a non-focusable row with no header, no shadow and no
                        // select effect, padded at start, top and end.
                        UnfocusableActionPresenter unfocusableActionPresenter = new UnfocusableActionPresenter();
                        unfocusableActionPresenter.setHeaderPresenter(null);
                        unfocusableActionPresenter.setShadowEnabled(false);
                        androidx.leanback.widget.RowGridPadding.P(unfocusableActionPresenter, getResourceResolver().getDimension(ru.rt.video.app.tw.R.dimen.settings_actions_padding_start), getResourceResolver().getDimension(ru.rt.video.app.tw.R.dimen.settings_actions_padding_top), getResourceResolver().getDimension(ru.rt.video.app.tw.R.dimen.settings_actions_padding_start), 0);
                        unfocusableActionPresenter.setSelectEffectEnabled(false);
                        // String maps to the unfocusable presenter and SettingsItem to the padded
                        // list row presenter. The presenter passed to the constructor is kept
                        // apart from that map.
                        TypePresenterSelector presenterSelector = new TypePresenterSelector(new ConfigurableListRowPresenter(1, false));
                        presenterSelector.presenters.put(String.class, unfocusableActionPresenter);
                        presenterSelector.presenters.put(SettingsItem.class, listRowPresenter);
                        ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(presenterSelector);
                        ArrayObjectAdapter arrayObjectAdapter2 = this.settingsAdapter;
                        if (arrayObjectAdapter2 != null) {
                            // Rows are appended by adding at size(), so the settings row comes
                            // first and the region row second; neither row has a header item.
                            ListRow settingsRow = new ListRow(null, arrayObjectAdapter2);
                            arrayObjectAdapter.add(arrayObjectAdapter.size(), settingsRow);
                            ArrayObjectAdapter arrayObjectAdapter3 = this.currentRegion;
                            if (arrayObjectAdapter3 != null) {
                                ListRow regionRow = new ListRow(null, arrayObjectAdapter3);
                                arrayObjectAdapter.add(arrayObjectAdapter.size(), regionRow);
                                // Reached only when every field checked above is set. The adapter
                                // is installed once here, and showSettings later changes only the
                                // two row adapters inside it.
                                setAdapter(arrayObjectAdapter);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("currentRegion");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("settingsAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("currentRegionPresenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsActionPresenter");
        throw null;
    }

    @Override
    public void showSettings(List<? extends SettingsItem> actions, String currentRegionName) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        Intrinsics.checkNotNullParameter(currentRegionName, "currentRegionName");
        ArrayObjectAdapter arrayObjectAdapter = this.settingsAdapter;
        if (arrayObjectAdapter != null) {
            // Clear followed by addAll at index 0 replaces the row contents with actions in their
            // given order, and an empty list leaves the settings row empty. For example, actions
            // [TERMS, DEVICES] show TERMS first.
            arrayObjectAdapter.clear();
            ArrayObjectAdapter arrayObjectAdapter2 = this.settingsAdapter;
            if (arrayObjectAdapter2 != null) {
                arrayObjectAdapter2.addAll(0, actions);
                ArrayObjectAdapter arrayObjectAdapter3 = this.currentRegion;
                if (arrayObjectAdapter3 != null) {
                    arrayObjectAdapter3.clear();
                    // The region row always ends up with exactly one entry, the given name.
                    arrayObjectAdapter3.addAll(0, CollectionsKt.listOf(currentRegionName));
                    // A new FragmentRowItemListener is set on every call, replacing the previous
                    // selection listener.
                    setOnItemViewSelectedListener(new FragmentRowItemListener(this));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("currentRegion");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("settingsAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsAdapter");
        throw null;
    }
}
