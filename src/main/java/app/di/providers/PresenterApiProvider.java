/*
 * Builds, on each call to get(), one of six objects chosen by caseIndex, which the constructor
 * overload fixes: a reminder queue, a seasons presenter, an analytic event sender, a certificates
 * API, a user messages presenter or a user messages API. Each branch pulls three or four inputs
 * from the stored providers and casts them to the types it needs. It then checks them for null and
 * passes them to a constructor. Nothing is cached, so every get() returns a new instance. The two
 * API branches build a whole new Retrofit each time. In every branch but case 1 the module is only
 * checked for null.
 */
package app.di.providers;

import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter;

import java.util.Objects;

import javax.inject.Provider;

import app.analytic.SimpleAnalyticEventSender;
import api.interceptor.ApiBalancerCallAdapterFactory;
import billing.AnalyticsSender;
import bundle.ProviderBundle;
import kotlin.jvm.internal.Intrinsics;
import content.ContentRepository;
import json.converter.JsonConverterFactory;
import core.CoreModule;
import app.analytics2.EventMapper;
import retrofit2.Retrofit;
import com.google.gson.Gson;
import markers.ConstructorTag;
import media.navigation.MediaNavigator;
import ui.notification.ReminderQueue;
import routing.AppRouter;
import schedulers.RxSchedulers;
import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import views.ViewInflater;
import okhttp3.OkHttpClient;
import interactor.UserMessagesInteractor;
import usermessagesdi.UserMessagesModule;
import app.util4.ResourceResolver;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.certificates_core.api.ICertificatesApi;
import ru.rt.video.app.user_messages.presenter.UserMessagesPresenter;
import ru.rt.video.app.user_messages_core.api.IUserMessagesApi;

// Merged factory: caseIndex selects which dependency get() builds
public final class PresenterApiProvider implements Provider {
    /**
     * The declared type arguments match only case 0; every other branch casts each get() result to
     * the type it needs.
     */
    public final Provider<ActivityHolder> firstProvider;
    public final Provider<AppSettings> secondProvider;
    public final Provider<RxSchedulers> thirdProvider;
    public final int caseIndex;
    /**
     * A bundle, router, module or, in case 1, a fourth Provider. Its type depends on caseIndex, so
     * each branch casts it.
     */
    public final Object module;


    @Override
    public final Object get() {
        switch(caseIndex){
            case 0:
        final ProviderBundle providerBundle = (ProviderBundle) this.module;
        final ActivityHolder activityHolder = (ActivityHolder) this.firstProvider.get();
        final AppSettings corePreferences = (AppSettings) this.secondProvider.get();
        final RxSchedulers rxSchedulersAbs = (RxSchedulers) this.thirdProvider.get();
        // The bundle supplies nothing to the queue; a null bundle still makes the call fail with a
        // NullPointerException.
        Objects.requireNonNull(providerBundle);
            Intrinsics.checkNotNullParameter(activityHolder, "activityHolder");
            Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
            Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
            return new ReminderQueue(activityHolder, corePreferences, rxSchedulersAbs);
            // This branch skips the null checks, so a null from any provider reaches the presenter
            // unchecked.
            case 1:
        // In this variant the module field holds the fourth provider
        return new SeasonsPresenter((ContentRepository) ((Provider) this.firstProvider).get(), (AnalyticsSender) this.secondProvider.get(), (ResourceResolver) this.thirdProvider.get(), (RxSchedulers) ((Provider) this.module).get());
            case 2:
        AppRouter appRouter = (AppRouter) this.module;
        AnalyticEventHelper firstProvider2 = (AnalyticEventHelper) ((Provider) this.firstProvider).get();
        RxSchedulers secondProvider2 = (RxSchedulers) (Object) this.secondProvider.get();
        EventMapper thirdProvider3 = (EventMapper) this.thirdProvider.get();
        Objects.requireNonNull(appRouter);
        Intrinsics.checkNotNullParameter(firstProvider2, "analyticEventHelper");
        Intrinsics.checkNotNullParameter(secondProvider2, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(thirdProvider3, "eventsSender");
        // The constructor order differs from the fetch order: helper, then mapper, then
        // schedulers.
        return new SimpleAnalyticEventSender(firstProvider2, thirdProvider3, secondProvider2);
            case 3:
        CoreModule coreModuleRemote = (CoreModule) this.module;
        Gson firstProviderRemote = (Gson) ((Provider) this.firstProvider).get();
        OkHttpClient secondProviderRemote = (OkHttpClient) (Object) this.secondProvider.get();
        ApiBalancerCallAdapterFactory thirdProviderRemote = (ApiBalancerCallAdapterFactory) (Object) this.thirdProvider.get();
        Objects.requireNonNull(coreModuleRemote);
        Intrinsics.checkNotNullParameter(firstProviderRemote, "gson");
        Intrinsics.checkNotNullParameter(secondProviderRemote, "okHttpClient");
        Intrinsics.checkNotNullParameter(thirdProviderRemote, "coroutineApiCallAdapterFactory");
        Retrofit.Builder remoteBuilder = new Retrofit.Builder();
        int initMarker = IRemoteApi.INIT_MARKER;
        // The base URL is the formatted fixed string with "api/v2/" appended. Retrofit rejects a
        // base URL whose path does not end in a slash, which the appended segment supplies.
        remoteBuilder.baseUrl(Intrinsics.stringPlus(ViewInflater.formatBaseUrl("https://127.0.0.1/"), "api/v2/"));
        JsonConverterFactory remoteConverterFactory = new JsonConverterFactory(firstProviderRemote);
        // Only this converter and the one call adapter are registered, so every response goes
        // through JsonConverterFactory.
        remoteBuilder.converterFactories().add(remoteConverterFactory);
        // The call adapter from the third provider decides how the API's method return types are
        // adapted.
        remoteBuilder.callAdapterFactories().add(thirdProviderRemote);
        remoteBuilder.client(secondProviderRemote);
        // create returns a proxy bound to this freshly built Retrofit, so proxies from separate
        // get() calls share no Retrofit instance.
        Object remoteObj = remoteBuilder.build().create(ICertificatesApi.class);
        // The message is used only in the NullPointerException thrown if create returned null.
        Intrinsics.checkNotNullExpressionValue(remoteObj, "Builder()\n            .baseUrl(IRemoteApi.createApiUrl(FAKE_BASE_URL))\n            .addConverterFactory(JsonConverterFactory(gson))\n            .addCallAdapterFactory(coroutineApiCallAdapterFactory)\n            .client(okHttpClient)\n            .build()\n            .create(ICertificatesApi::class.java)");
        return (ICertificatesApi) remoteObj;
            case 4:
        UserMessagesModule userMessagesModule = (UserMessagesModule) this.module;
        UserMessagesInteractor firstProviderMessageInfo = (UserMessagesInteractor) ((Provider) this.firstProvider).get();
        ErrorMessageResolver secondProviderMessageInfo = (ErrorMessageResolver) (Object) this.secondProvider.get();
        MediaNavigator thirdProviderMessageInfo = (MediaNavigator) this.thirdProvider.get();
        Objects.requireNonNull(userMessagesModule);
        Intrinsics.checkNotNullParameter(firstProviderMessageInfo, "userMessagesInteractor");
        Intrinsics.checkNotNullParameter(secondProviderMessageInfo, "errorMessageResolver");
        Intrinsics.checkNotNullParameter(thirdProviderMessageInfo, "router");
        return new UserMessagesPresenter(firstProviderMessageInfo, secondProviderMessageInfo, thirdProviderMessageInfo);
            // Reached with caseIndex 5, from the tagged CoreModule constructor. It repeats case 3
            // step for step but creates IUserMessagesApi.
            default:
        CoreModule coreModuleMessages = (CoreModule) this.module;
        Gson firstProviderMessage = (Gson) ((Provider) this.firstProvider).get();
        OkHttpClient secondProviderMessage = (OkHttpClient) (Object) this.secondProvider.get();
        ApiBalancerCallAdapterFactory thirdProviderMessage = (ApiBalancerCallAdapterFactory) (Object) this.thirdProvider.get();
        Objects.requireNonNull(coreModuleMessages);
        Intrinsics.checkNotNullParameter(firstProviderMessage, "gson");
        Intrinsics.checkNotNullParameter(secondProviderMessage, "okHttpClient");
        Intrinsics.checkNotNullParameter(thirdProviderMessage, "coroutineApiCallAdapterFactory");
        Retrofit.Builder messagesBuilder = new Retrofit.Builder();
        int messagesInitMarker = IRemoteApi.INIT_MARKER;
        messagesBuilder.baseUrl(Intrinsics.stringPlus(ViewInflater.formatBaseUrl("https://127.0.0.1/"), "api/v2/"));
        JsonConverterFactory messagesConverterFactory = new JsonConverterFactory(firstProviderMessage);
        messagesBuilder.converterFactories().add(messagesConverterFactory);
        messagesBuilder.callAdapterFactories().add(thirdProviderMessage);
        messagesBuilder.client(secondProviderMessage);
        Object object = messagesBuilder.build().create(IUserMessagesApi.class);
        Intrinsics.checkNotNullExpressionValue(object, "Builder()\n            .baseUrl(IRemoteApi.createApiUrl(FAKE_BASE_URL))\n            .addConverterFactory(JsonConverterFactory(gson))\n            .addCallAdapterFactory(coroutineApiCallAdapterFactory)\n            .client(okHttpClient)\n            .build()\n            .create(IUserMessagesApi::class.java)");
        return (IUserMessagesApi) object;
        }
    }

    /**
     * Each overload fixes caseIndex by its first parameter type. Two take a CoreModule, so the
     * unused ConstructorTag alone selects case 5 over case 3.
     */
    public PresenterApiProvider(ProviderBundle input, Provider input2, Provider input3, Provider input4) {
        this.caseIndex = 0;
        this.module = input;
        this.firstProvider = input2;
        this.secondProvider = input3;
        this.thirdProvider = input4;
    }

    /**
     * Here the argument order shifts: the first three providers fill the provider fields, and the
     * fourth goes into module, which case 1 reads as a Provider.
     */
    public PresenterApiProvider(Provider input, Provider input2, Provider input3, Provider input4) {
        this.caseIndex = 1;
        this.firstProvider = input;
        this.secondProvider = input2;
        this.thirdProvider = input3;
        this.module = input4;
    }

    public PresenterApiProvider(AppRouter input, Provider input2, Provider input3, Provider input4) {
        this.caseIndex = 2;
        this.module = input;
        this.firstProvider = input2;
        this.secondProvider = input3;
        this.thirdProvider = input4;
    }

    public PresenterApiProvider(CoreModule input, Provider input2, Provider input3, Provider input4) {
        this.caseIndex = 3;
        this.module = input;
        this.firstProvider = input2;
        this.secondProvider = input3;
        this.thirdProvider = input4;
    }

    public PresenterApiProvider(UserMessagesModule input, Provider input2, Provider input3, Provider input4) {
        this.caseIndex = 4;
        this.module = input;
        this.firstProvider = input2;
        this.secondProvider = input3;
        this.thirdProvider = input4;
    }

    public PresenterApiProvider(CoreModule input, Provider input2, Provider input3, Provider input4, ConstructorTag tag) {
        this.caseIndex = 5;
        this.module = input;
        this.firstProvider = input2;
        this.secondProvider = input3;
        this.thirdProvider = input4;
    }

}
