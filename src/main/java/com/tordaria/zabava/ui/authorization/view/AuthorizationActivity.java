/*
 * Hosts the authorization flow on TV. It starts by showing the first-step fragment and fills its
 * inherited dependencies from the screen's Dagger component. It also creates the
 * AuthorizationInjectorImpl for its screens and registers itself with ComponentCleanupHolder under
 * a key shared by every instance. When the activity was opened from a purchase flow, leaving with
 * back reports a user-cancelled billing error before closing. The buy-flow flag is read lazily
 * from the intent.
 */
package com.tordaria.zabava.ui.authorization.view;

import app.analytic.AnalyticEventSender;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.refill.AppComponent;

import app.refill.AppComponent;

import authorization.AuthorizationComponent;
import authorization.AuthorizationInjectorImpl;

import ui.card2.ToggleSource;

import billing.AnalyticsSender;
import app.purchase2.BillingManager;

import billing.BillingException;
import billing.BillingResponseCode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tordaria.zabava.ui.common.BackStackListenerObserver;

import app.lifecycle.ComponentCleanupHolder;

import components.ComponentOwner;

import app.ui.support.AppSettings;
import app.ui.support.MediaItemUiHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import push.PushMessageListener;

import app.util4.ResourceResolver;

import routing.AppRouter;

import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import app.leanback.presenter.BaseTvActivity;

import app.util3.SharedUtilsKt;

public final class AuthorizationActivity extends BaseTvActivity implements ComponentOwner {
    /**
     * Assigned only in injectDependencies and used by onBackPressed, so back presses before
     * injection fail with an uninitialized-property error in the buy flow.
     */
    public AnalyticsSender billingEventManager;
    // Whether the screen was opened from a purchase flow
    public final Lazy isBuyFlow$delegate;

    public AuthorizationActivity() {
        // Reads the EXTRA_IS_BUY_FLOW boolean on first access, defaulting to false when the intent
        // lacks it. The read is deferred because an Android activity has no intent attached while
        // its constructor runs.
        final class IsBuyFlowInitializer extends Lambda<Boolean> implements Function0<Boolean> {
            public IsBuyFlowInitializer() {
                super(0);
            }

            @Override
            public Boolean invoke() {
                return AuthorizationActivity.this.getIntent().getBooleanExtra("EXTRA_IS_BUY_FLOW", false);
            }
        }
        this.isBuyFlow$delegate = SharedUtilsKt.lazyUnsafe(new IsBuyFlowInitializer());
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The current fragment may consume the back press itself
        if (fragment instanceof ToggleSource && ((ToggleSource) fragment).isEnabled()) {
            return;
        }
        // Only a buy-flow launch reports USER_CANCELED, so the purchase side learns that the user
        // left without completing authorization.
        if ((Boolean) this.isBuyFlow$delegate.getValue()) {
            AnalyticsSender analyticsSender = this.billingEventManager;
            if (analyticsSender != null) {
                analyticsSender.notifyPurchaseError(new BillingException(BillingResponseCode.USER_CANCELED));
            } else {
                Intrinsics.throwUninitializedProperty("billingEventManger");
                throw null;
            }
        }
        // Reached only when the current fragment did not consume the press, after any cancellation
        // has been reported.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.authorization_activity);
        // A non-null bundle means the activity is being recreated and the FragmentManager restores
        // its fragments, so adding step one again would stack a duplicate.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            MediaItemUiHelper.showFragment$default(supportFragmentManager, new AuthorizationStepOneFragment(), 0, 4);
        }
        // The observer is added on every creation, including recreations.
        getLifecycle().addObserver(new BackStackListenerObserver(this));
    }

    @Override
    public void injectDependencies() {
        // The cast requires getActivityComponent to return an AppComponent.ScreenComponent;
        // any other type throws ClassCastException.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) getActivityComponent();
        // Each provider result is checked with requireNonNull, so a null from the component fails
        // injection at once with that message. The fields assigned here that this class does not
        // declare are inherited.
        BillingManager billingManager = screenComponent.appComponent.catalogModule.provideBillingManager();
        Objects.requireNonNull(billingManager, "Cannot return null from a non-@Nullable component method");
        this.billingManager = billingManager;
        this.reminderNotificationManager = screenComponent.reminderQueueProvider.get();
        PushMessageListener pushMessageListener = screenComponent.appComponent.pushModule.providePushMessageListener();
        Objects.requireNonNull(pushMessageListener, "Cannot return null from a non-@Nullable component method");
        this.responseNotificationManager = pushMessageListener;
        this.pushNotificationReceiver = screenComponent.provideMediaRouter();
        LocalBroadcastManager broadcastManager = screenComponent.appComponent.contextModule.provideBroadcastManager();
        Objects.requireNonNull(broadcastManager, "Cannot return null from a non-@Nullable component method");
        this.broadcastManager = broadcastManager;
        AppSettings appSettings = screenComponent.appComponent.networkModule.provideAppSettings();
        Objects.requireNonNull(appSettings, "Cannot return null from a non-@Nullable component method");
        this.corePreferences = appSettings;
        this.tvPreferences = screenComponent.appComponent.infrastructureModule.get();
        this.updateAppHandler = screenComponent.provideSearchPresenter();
        AnalyticEventSender analyticEventSender = screenComponent.appComponent.configModule.provideAnalyticEventSender();
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        this.ratingPresenter = analyticEventSender;
        this.activityHolder = screenComponent.appComponent.popupProvider.get();
        RxSchedulers rxSchedulers = screenComponent.appComponent.deviceModule.provideRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        this.rxScheduler = rxSchedulers;
        AnalyticsSender billingEventsSender = screenComponent.appComponent.catalogModule.provideBillingEventManager();
        Objects.requireNonNull(billingEventsSender, "Cannot return null from a non-@Nullable component method");
        this.billingEventsManager = billingEventsSender;
        ResourceResolver resourceResolver = screenComponent.appComponent.networkModule.provideResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        this.resourceResolver = resourceResolver;
        this.router = screenComponent.routerProvider.get();
        // This second provideBillingEventManager call fills this class's own billingEventManager,
        // which onBackPressed reads; the earlier call filled the inherited billingEventsManager.
        AnalyticsSender billingEventSender = screenComponent.appComponent.catalogModule.provideBillingEventManager();
        Objects.requireNonNull(billingEventSender, "Cannot return null from a non-@Nullable component method");
        this.billingEventManager = billingEventSender;
        Intrinsics.checkNotNullParameter(this, "owner");
        // Registration comes after every field is set, so the holder receives a fully injected
        // owner.
        ComponentCleanupHolder.instance.registerProvider(this);
    }

    @Override
    public String getComponentKey() {
        // Class.toString gives "class
        // com.tordaria.zabava.ui.authorization.view.AuthorizationActivity", so every instance of
        // this activity shares the same key.
        String authorizationActivity = AuthorizationActivity.class.toString();
        Intrinsics.checkNotNullExpressionValue(authorizationActivity, "javaClass.toString()");
        return authorizationActivity;
    }

    @Override
    public boolean shouldKeepComponent() {
        // Returns false, so the component is not flagged to be kept.
        return false;
    }

    @Override
    public Object createComponent() {
        AppComponent.ScreenComponent appComponent = getActivityComponent();
        AppRouter appRouter = new AppRouter(12);
        // Dagger's checkBuilderRequirement throws if the activity component is null, naming
        // AuthorizationComponent as the unmet requirement, so no injector is built without it.
        dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AuthorizationComponent.class);
        return new AuthorizationInjectorImpl(appRouter, appComponent);
    }
}
