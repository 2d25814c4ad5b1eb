/*
 * Shows the service_temporary_unavailable_fragment layout and hands clicks on its restart button
 * to a ViewClickDispatcher built with this fragment. Before calling super.onCreate, onCreate takes
 * the screen's DI component from ViewUtilsKt.findRouter, sets analyticManager from the app
 * component and builds the presenter around the screen component's router.
 */
package com.tordaria.zabava.ui.servicetemporaryunavailable.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.AnalyticEventSender;

import app.clicks.ViewClickDispatcher;

import com.tordaria.zabava.ui.servicetemporaryunavailable.presenter.ServiceTemporaryUnavailablePresenter;



import app.tv.browse.AnalyticFragment;

import app.refill.AppComponent;

import java.util.Objects;

import modules.AppModule;

import moxy.MvpView;
import moxy.presenter.InjectPresenter;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

public final class ServiceTemporaryUnavailableFragment extends AnalyticFragment implements MvpView {
    @InjectPresenter
    public ServiceTemporaryUnavailablePresenter presenter;
    /**
     * Assigned in a static block rather than an initializer, so it is not a compile-time constant
     * and readers see the field rather than an inlined 0.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is built by hand from the screen's DI component
        Object appComponentFindRouter = ViewUtilsKt.findRouter(this);
        AppModule appComponentHelper = new AppModule(14);
        // Throws ClassCastException unless findRouter returned an AppComponent.ScreenComponent.
        // Both the app component and screenComponentImpl are read from that object.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) appComponentFindRouter;
        AppComponent appComponent = screenComponent.appComponent;
        AppComponent.ScreenComponent componentImpl = screenComponent.screenComponentImpl;
        AnalyticEventSender analyticEventSender = appComponent.configModule.analyticManager();
        // A null analytic manager fails here, with this message, instead of surfacing later as a
        // null analyticManager.
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        analyticManager = analyticEventSender;
        ScreenRouter router = componentImpl.routerProvider.get();
        Objects.requireNonNull(appComponentHelper);
        Intrinsics.checkNotNullParameter(router, "router");
        presenter = new ServiceTemporaryUnavailablePresenter(router);
        // Runs after presenter is assigned, since the binder's providePresenter throws if it reads
        // the field while it is still null.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Passing false leaves attaching the returned view to container to the fragment machinery.
        View view = inflater.inflate(R.layout.service_temporary_unavailable_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // If the view is gone or the layout has no restart button, setOnClickListener is called on
        // null and throws NullPointerException.
        View view1 = getView();
        ((UiKitButton) (view1 == null ? null : view1.findViewById(R.id.restart))).setOnClickListener(new ViewClickDispatcher(this));
    }
}
