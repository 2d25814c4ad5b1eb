/*
 * Builds VersionsPresenter for VersionsFragment and hands it back through its presenter field.
 * providePresenter builds an OkHttp client and a Retrofit IAppcenterApi from fixed settings. It
 * wraps them, together with the owner, name and token from the arguments, in
 * AppcenterReleaseSourceImpl. That source is paired with a process-wide DownloadReleaseManager and
 * a new RxSchedulers. bind then casts whatever presenter moxy supplies and stores it in the
 * fragment.
 */
package ru.rt.video.app.qa_versions_browser.ui.version_list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import app.appcenter.AppcenterReleaseSourceImpl;

import schedulers.RxSchedulers;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

import ru.rt.video.app.qa_versions_browser.download.DownloadReleaseManager;
import ru.rt.video.app.qa_versions_browser.repository.IAppcenterApi;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Lets moxy create VersionsPresenter from the fragment arguments and inject it into the
 * presenter field.
 */
public class VersionsFragment$$PresentersBinder extends PresenterBinder<VersionsFragment> {
    @Override
    public List<PresenterField<? super VersionsFragment>> getPresenterFields() {
        // VersionsFragment has one presenter field, so the list holds exactly one entry.
        ArrayList<PresenterField<? super VersionsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new VersionsPresenterField());
        return presenters;
    }

    public class VersionsPresenterField extends PresenterField<VersionsFragment> {
        public VersionsPresenterField() {
            // Identified by the name "presenter" and the VersionsPresenter class; bind writes that
            // same fragment field.
            super("presenter", null, VersionsPresenter.class);
        }

        public void bind(VersionsFragment target, MvpPresenter presenter) {
            target.presenter = (VersionsPresenter) presenter;
        }

        public MvpPresenter providePresenter(VersionsFragment target) {
            // Each argument falls back to an empty string when the bundle or its key is missing.
            // The presenter is therefore always built, and empty values reach
            // AppcenterReleaseSourceImpl unchanged.
            String appOwner = "";
            Bundle arguments = target.getArguments();
            if (arguments != null) {
                String value = arguments.getString("PARAM_APP_OWNER", "");
                if (value != null) {
                    appOwner = value;
                }
            }
            String appName = "";
            Bundle arguments2 = target.getArguments();
            if (arguments2 != null) {
                String value = arguments2.getString("PARAM_APP_NAME", "");
                if (value != null) {
                    appName = value;
                }
            }
            String token = "";
            Bundle arguments3 = target.getArguments();
            if (arguments3 != null) {
                String value = arguments3.getString("PARAM_TOKEN", "");
                if (value != null) {
                    token = value;
                }
            }
            Intrinsics.checkNotNullParameter(appOwner, "appOwner");
            Intrinsics.checkNotNullParameter(appName, "appName");
            Intrinsics.checkNotNullParameter(token, "token");
            // Connect and read timeouts are both 10 seconds; the other settings keep a fresh
            // client's defaults.
            OkHttpClient.Builder b = new OkHttpClient().newBuilder();
            b.connectTimeout(10L, TimeUnit.SECONDS);
            b.readTimeout(10L, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = new OkHttpClient(b);
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://api.appcenter.ms/");
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Response dates are parsed with this pattern; the quoted letters are literal
            // characters that must appear in the text.
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'z'");
            Gson gson = gsonBuilder.create();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            // The Gson converter turns response bodies into the interface's return types, and the
            // RxJava2 adapter allows methods to return Single.
            builder.converterFactories().add(converterFactory);
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            builder.callAdapterFactories().add(callAdapterFactory);
            builder.client(okHttpClient);
            Object service = builder.build().create(IAppcenterApi.class);
            Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .baseUrl(BASE_APPCENTER_API_URL)\n            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat(DATETIME_FORMAT).create()))\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .client(okHttpClient)\n            .build()\n            .create(IAppcenterApi::class.java)");
            IAppcenterApi releasesApi = (IAppcenterApi) service;
            AppcenterReleaseSourceImpl releaseSource = new AppcenterReleaseSourceImpl(releasesApi, appOwner, appName, token);
            Context appContext = target.requireContext().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "requireContext().applicationContext");
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            // The first presenter creation makes the shared manager from the application context,
            // not the fragment's. Later calls reuse that instance, so it outlives this fragment.
            if (DownloadReleaseManager.instance == null) {
                DownloadReleaseManager.instance = new DownloadReleaseManager(appContext);
            }
            DownloadReleaseManager releaseManager = DownloadReleaseManager.instance;
            Intrinsics.checkNotNull(releaseManager);
            return new VersionsPresenter(releaseSource, releaseManager, new RxSchedulers());
        }
    }
}
