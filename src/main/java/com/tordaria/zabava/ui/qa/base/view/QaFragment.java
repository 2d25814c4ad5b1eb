/*
 * Shows the QA settings page inside the leanback browse menu and implements QaView for
 * QaPresenter. onCreate builds the presenter by hand from dependencies taken from the screen
 * component, and only then calls super.onCreate so Moxy can bind it. onViewCreated wires the two
 * radio groups, the logging checkbox and six buttons to listener objects whose int argument
 * selects the action. The presenter then drives the QaView methods, which check radio buttons, set
 * the checkbox, and enable the custom server field or relink focus around it. While the fragment
 * is resumed, the activity window uses soft input mode 32; the previous mode is saved in onResume
 * and restored in onPause.
 */
package com.tordaria.zabava.ui.qa.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

import qaview.QaButtonClickListener;
import qaview.QaDebugCheckedChangeListener;
import qaview.QaRadioGroupListener;
import qaview.QaView;
import com.tordaria.zabava.ui.qa.base.presenter.QaPresenter;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import app.refill.AppComponent;
import app.server.ServerSelector;
import ru.rt.video.app.tw.R;
import app.ui.support.AppSettings;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.ResourceResolver;

import kotlin.Unit;

public final class QaFragment extends MvpAppCompatFragment implements QaView, androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapterProvider {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreate from the screen component's router provider; applyUpdate hands it to the
     * given lambda.
     */
    public ScreenRouter router;
    /**
     * The window's soft input mode as it was before onResume changed it; onPause puts it back.
     */
    public int savedSoftInputMode;

    @InjectPresenter
    public QaPresenter presenter;

    /** The menu's page adapter for this fragment (as the terms page has), made on first use. */
    public app.leanback.presenter.FragmentPresenterWrapper<QaFragment> mainFragmentAdapter;

    @Override
    public androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        // Built on the first call; every later call returns the same wrapper.
        if (mainFragmentAdapter == null) {
            mainFragmentAdapter = new app.leanback.presenter.FragmentPresenterWrapper<>(this);
        }
        return mainFragmentAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                             Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment returns this view and its host attaches it.
        View inflate = inflater.inflate(R.layout.qa_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.qa_fragment, container, false)");
        // The menu hands Right to the page's view; a ScrollView is focusable of its own and would take
        // the focus where no control lies to the right, so it is made not focusable.
        inflate.setFocusable(false);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = requireActivity().getWindow();
        // Saved before the overwrite so onPause can restore the activity's own mode rather than
        // 32.
        this.savedSoftInputMode = window.getAttributes().softInputMode;
        window.setSoftInputMode(32);
    }

    @Override
    public void onPause() {
        // Restored on each pause, so mode 32 holds only between onResume and onPause.
        requireActivity().getWindow().setSoftInputMode(this.savedSoftInputMode);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getView() is non-null here because onViewCreated runs after onCreateView has returned
        // the view. The int given to each listener picks its action: 0 and 1 for the server and
        // payments groups, 0 to 5 for the buttons.
        super.onViewCreated(view, bundle);
        ((RadioGroup) (getView() == null ? null : getView().findViewById(R.id.radioGroup)))
                .setOnCheckedChangeListener(new QaRadioGroupListener(this, 0));
        ((RadioGroup) (getView() == null ? null : getView().findViewById(R.id.paymentsRadioGroup)))
                .setOnCheckedChangeListener(new QaRadioGroupListener(this, 1));
        ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.logHttpRequestBody)))
                .setOnCheckedChangeListener(new QaDebugCheckedChangeListener(this));
        ((Button) (getView() == null ? null : getView().findViewById(R.id.applyServerUrlButton)))
                .setOnClickListener(new QaButtonClickListener(this, 0));
        ((Button) (getView() == null ? null : getView().findViewById(R.id.clearCacheButton)))
                .setOnClickListener(new QaButtonClickListener(this, 1));
        ((Button) (getView() == null ? null : getView().findViewById(R.id.restartAppButton)))
                .setOnClickListener(new QaButtonClickListener(this, 2));
        ((Button) (getView() == null ? null : getView().findViewById(R.id.openFeatures)))
                .setOnClickListener(new QaButtonClickListener(this, 3));
        ((Button) (getView() == null ? null : getView().findViewById(R.id.openVersionBrowser)))
                .setOnClickListener(new QaButtonClickListener(this, 4));
        ((Button) (getView() == null ? null : getView().findViewById(R.id.deepLinkButton)))
                .setOnClickListener(new QaButtonClickListener(this, 5));
    }

    /**
     * The checkbox requests focus after the radio button does, so when this returns the focus
     * rests on the checkbox.
     */
    @Override
    public void setServerUrlSwitcherCheckedState(int i, boolean z) {
        ((RadioGroup) (getView() == null ? null : getView().findViewById(R.id.radioGroup))).check(i);
        // findViewById returns null for an id not in this layout, so focus is requested only when
        // the id names a view that is there.
        RadioButton radioButton = (RadioButton) (getView() == null ? null : getView().findViewById(i));
        if (radioButton != null) {
            radioButton.requestFocus();
        }
        ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.logHttpRequestBody))).setChecked(z);
        ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.logHttpRequestBody))).requestFocus();
    }

    @Override
    public void setPaymentsUrlSwitcherCheckedState(int i) {
        ((RadioGroup) (getView() == null ? null : getView().findViewById(R.id.paymentsRadioGroup))).check(i);
    }

    /**
     * When z is true, the custom URL field is enabled and sits in the focus path between
     * useCustomServer and the apply button. When z is false, Up and Down link those two directly
     * and skip the disabled field.
     */
    @Override
    public void setCustomServerUrlViewEnabledState(boolean z) {
        ((EditText) (getView() == null ? null : getView().findViewById(R.id.customServerUrl))).setEnabled(z);
        ((Button) (getView() == null ? null : getView().findViewById(R.id.applyServerUrlButton)))
                .setNextFocusUpId(z ? R.id.customServerUrl : R.id.useCustomServer);
        ((RadioButton) (getView() == null ? null : getView().findViewById(R.id.useCustomServer)))
                .setNextFocusDownId(!z ? R.id.applyServerUrlButton : R.id.customServerUrl);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        // Throws UninitializedPropertyAccessException while router is still null, that is, before
        // onCreate has run; the throw null after that call is never reached.
        Intrinsics.checkNotNullParameter(function1, "lambda");
        ScreenRouter screenRouter = this.router;
        if (screenRouter != null) {
            function1.invoke(screenRouter);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Dependencies are fetched and the presenter built before super.onCreate. Moxy binds
        // presenters there through providePresenter, which calls getPresenter and would throw if
        // presenter were still unset.
        AppComponent.ScreenComponent screenComponent =
                ((AppComponent.ScreenComponent) ViewUtilsKt.getComponent(this)).screenComponent;
        this.router = screenComponent.routerProvider.get();
        CacheManager cacheManager =
                screenComponent.appComponent.cacheDependencies.getCacheManager();
        // Each requireNonNull throws NullPointerException with this message if the component
        // returns null.
        Objects.requireNonNull(cacheManager,
                "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings = screenComponent.appComponent.utilsDependencies.getAppSettings();
        Objects.requireNonNull(appSettings,
                "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver =
                screenComponent.appComponent.utilsDependencies.getResourceResolver();
        Objects.requireNonNull(resourceResolver,
                "Cannot return null from a non-@Nullable component method");
        ServerSelector serverSelector =
                screenComponent.appComponent.networkDependencies.getServerSelector();
        Objects.requireNonNull(serverSelector,
                "Cannot return null from a non-@Nullable component method");
        ConfigProvider configProvider =
                screenComponent.appComponent.configDependencies.getConfigProvider();
        Objects.requireNonNull(configProvider,
                "Cannot return null from a non-@Nullable component method");
        this.presenter = new QaPresenter(cacheManager, appSettings, resourceResolver,
                serverSelector, configProvider);
        super.onCreate(bundle);
    }

    /**
     * Returns the presenter set in onCreate or by the binder; before either has set it, this
     * throws UninitializedPropertyAccessException.
     */
    public final QaPresenter getPresenter() {
        QaPresenter qaPresenter = this.presenter;
        if (qaPresenter != null) {
            return qaPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
