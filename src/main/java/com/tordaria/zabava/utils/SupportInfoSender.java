/*
 * Sends a diagnostic report to the support service as one JSON POST. The Retrofit client is built
 * lazily on the first sendSupportInfo call, using the base URL given to the constructor, Gson
 * conversion, RxJava2 call adaptation and an OkHttp client with short timeouts and two
 * interceptors. sendSupportInfo gathers system details, the current time in the device zone and in
 * Moscow, and the caller's values into a DiagnosticSendInfo, whose field names become the JSON
 * keys. The returned Single carries the raw HTTP response, so callers check the status themselves.
 */
package com.tordaria.zabava.utils;

import android.os.Build;

import com.google.gson.Gson;
import app.core.CorePreferences;

import retrofit2.http.POST;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;

import api.interceptor.UserAgentInterceptor;
import ru.rt.video.app.networkdata.data.DeviceType;
import ru.rt.video.app.networkdata.data.SystemInfo;
import tv.ConfigProvider;
import dimens.DimenUtils;

public final class SupportInfoSender {
    /**
     * Holds a SupportSenderApi once getValue is first called; Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still build only one client.
     */
    public final Lazy api;
    public final String supportServerUrl;
    public final ConfigProvider configProvider;

    /**
     * The path is relative to supportServerUrl; HTTP error statuses arrive as a Response rather
     * than as a Single error, while network failures do fail the Single.
     */
    public interface SupportSenderApi {
        @POST("smarttvupload")
        Single<Response<Void>> send(@Body DiagnosticSendInfo diagnosticSendInfo);
    }

    /**
     * Gson serializes these fields under their own names, so renaming one changes the JSON key
     * sent; a plain new Gson() leaves null fields out of the output.
     */
    public static final class DiagnosticSendInfo {
        public final String IP;
        public final String OS;
        public final String app_version;
        public final String auth_type;
        public final String connection_type;
        public final String curMrf;
        public final String date;
        public final String date_msk;
        public final String device;
        public final String frontend;
        public final String homeMrf;
        public final String uid;
        public final String user_number;

        public DiagnosticSendInfo(String IP, String OS, String app_version, String auth_type, String connection_type, String curMrf, String date, String date_msk, String device, String frontend, String homeMrf, String uid, String user_number) {
            this.IP = IP;
            this.OS = OS;
            this.app_version = app_version;
            this.auth_type = auth_type;
            this.connection_type = connection_type;
            this.curMrf = curMrf;
            this.date = date;
            this.date_msk = date_msk;
            this.device = device;
            this.frontend = frontend;
            this.homeMrf = homeMrf;
            this.uid = uid;
            this.user_number = user_number;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DiagnosticSendInfo) {
                    DiagnosticSendInfo diagnosticSendInfo = (DiagnosticSendInfo) obj;
                    // All thirteen fields are compared with null-safe equality, so two reports
                    // whose null fields match are equal.
                    if (!Intrinsics.areEqual(this.IP, diagnosticSendInfo.IP) || !Intrinsics.areEqual(this.OS, diagnosticSendInfo.OS) || !Intrinsics.areEqual(this.app_version, diagnosticSendInfo.app_version) || !Intrinsics.areEqual(this.auth_type, diagnosticSendInfo.auth_type) || !Intrinsics.areEqual(this.connection_type, diagnosticSendInfo.connection_type) || !Intrinsics.areEqual(this.curMrf, diagnosticSendInfo.curMrf) || !Intrinsics.areEqual(this.date, diagnosticSendInfo.date) || !Intrinsics.areEqual(this.date_msk, diagnosticSendInfo.date_msk) || !Intrinsics.areEqual(this.device, diagnosticSendInfo.device) || !Intrinsics.areEqual(this.frontend, diagnosticSendInfo.frontend) || !Intrinsics.areEqual(this.homeMrf, diagnosticSendInfo.homeMrf) || !Intrinsics.areEqual(this.uid, diagnosticSendInfo.uid) || !Intrinsics.areEqual(this.user_number, diagnosticSendInfo.user_number)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A 31-based fold over all fields in declaration order, with null counted as 0; for
            // example, IP and OS hashes of 1 and 2 give (1*31 + 2)*31 = 1023 before the third
            // field is added.
            String ip = this.IP;
            int lastHash = 0;
            int result = (ip != null ? ip.hashCode() : 0) * 31;
            String os = this.OS;
            result = (result + (os != null ? os.hashCode() : 0)) * 31;
            String appVersion = this.app_version;
            result = (result + (appVersion != null ? appVersion.hashCode() : 0)) * 31;
            String authType = this.auth_type;
            result = (result + (authType != null ? authType.hashCode() : 0)) * 31;
            String connectionType = this.connection_type;
            result = (result + (connectionType != null ? connectionType.hashCode() : 0)) * 31;
            String currentMrf = this.curMrf;
            result = (result + (currentMrf != null ? currentMrf.hashCode() : 0)) * 31;
            String dateValue = this.date;
            result = (result + (dateValue != null ? dateValue.hashCode() : 0)) * 31;
            String dateMsk = this.date_msk;
            result = (result + (dateMsk != null ? dateMsk.hashCode() : 0)) * 31;
            String deviceValue = this.device;
            result = (result + (deviceValue != null ? deviceValue.hashCode() : 0)) * 31;
            String frontendValue = this.frontend;
            result = (result + (frontendValue != null ? frontendValue.hashCode() : 0)) * 31;
            String homeMrfValue = this.homeMrf;
            result = (result + (homeMrfValue != null ? homeMrfValue.hashCode() : 0)) * 31;
            String uidValue = this.uid;
            result = (result + (uidValue != null ? uidValue.hashCode() : 0)) * 31;
            String userNumber = this.user_number;
            if (userNumber != null) {
                lastHash = userNumber.hashCode();
            }
            return result + lastHash;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("DiagnosticSendInfo(IP=");
            sb.append(this.IP);
            sb.append(", OS=");
            sb.append(this.OS);
            sb.append(", app_version=");
            sb.append(this.app_version);
            sb.append(", auth_type=");
            sb.append(this.auth_type);
            sb.append(", connection_type=");
            sb.append(this.connection_type);
            sb.append(", curMrf=");
            sb.append(this.curMrf);
            sb.append(", date=");
            sb.append(this.date);
            sb.append(", date_msk=");
            sb.append(this.date_msk);
            sb.append(", device=");
            sb.append(this.device);
            sb.append(", frontend=");
            sb.append(this.frontend);
            sb.append(", homeMrf=");
            sb.append(this.homeMrf);
            sb.append(", uid=");
            sb.append(this.uid);
            sb.append(", user_number=");
            sb.append(this.user_number);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Only stores the arguments and prepares the lazy initializer; no Retrofit or network work
     * happens here, so a bad supportServerUrl only fails on the first send.
     */
    public SupportInfoSender(String supportServerUrl, CorePreferences corePreferences, ConfigProvider configProvider) {
        this.supportServerUrl = supportServerUrl;
        this.configProvider = configProvider;
        this.api = kotlin.LazyKt.lazy(() -> {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Retrofit rejects a base URL whose path does not end in '/', and because this runs
            // lazily, that exception is thrown from sendSupportInfo.
            retrofitBuilder.baseUrl(this.supportServerUrl);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
            retrofitBuilder.converterFactories().add(Objects.requireNonNull(converterFactory, "factory == null"));
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            retrofitBuilder.callAdapterFactories().add(Objects.requireNonNull(callAdapterFactory, "factory == null"));
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            // A connection attempt gives up after 5 seconds and a read after 15, and either
            // timeout fails the Single with an I/O error.
            clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(15L, TimeUnit.SECONDS);
            // The logging preference is read once, when the client is first built, so later
            // changes to it do not affect this sender.
            clientBuilder.addInterceptor(DimenUtils.createInterceptor(corePreferences.isHttpLoggingEnabled(), this.configProvider));
            clientBuilder.addInterceptor(new UserAgentInterceptor(this.configProvider));
            retrofitBuilder.client(new OkHttpClient(clientBuilder));
            Object supportSenderApi = retrofitBuilder.build().create(SupportSenderApi.class);
            return (SupportSenderApi) supportSenderApi;
        });
    }

    public final Single<Response<Void>> sendSupportInfo(SystemInfo systemInfo, String connectionType, String uid, String appVersion, String authType, DeviceType deviceType) {
        // Triggers the lazy client build on the calling thread when this method is called, not
        // when the Single is subscribed.
        SupportSenderApi supportSenderApi = (SupportSenderApi) this.api.getValue();
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // the output, zone names included, follows the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm z", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        // One timestamp feeds both strings so they describe the same instant, taken at call time
        // rather than at subscription; a device at UTC+0 showing 12:00 yields 15:00 in the Moscow
        // field, as Moscow is UTC+3.
        long currentTimeMillis = System.currentTimeMillis();
        String date = simpleDateFormat.format(Long.valueOf(currentTimeMillis));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
        String dateMsk = simpleDateFormat.format(Long.valueOf(currentTimeMillis));
        String clientIp = systemInfo.getClientIp();
        String osVersion = Build.VERSION.RELEASE;
        String currentMrf = systemInfo.getCurrentMrf();
        // deviceType is sent as its enum constant name, and user_number takes systemInfo.getSan();
        // the arguments must follow the constructor's order exactly, because all thirteen are
        // Strings and a swap would still compile.
        return supportSenderApi.send(new DiagnosticSendInfo(clientIp, osVersion, appVersion, authType, connectionType, currentMrf, date, dateMsk, deviceType.name(), "", systemInfo.getHomeMrf(), uid, systemInfo.getSan()));
    }
}
