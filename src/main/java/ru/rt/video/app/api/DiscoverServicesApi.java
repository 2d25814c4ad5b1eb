/*
 * RxJava form of the discovery endpoints: each call returns a Single that runs the request when
 * subscribed. discover passes session_id as a header to the relative path "discover".
 */
package ru.rt.video.app.api;

public abstract interface DiscoverServicesApi {

    // Always initialised to 0.
    public static final int Companion = initCompanion();

    static int initCompanion() {
        return 0;
    }

    @retrofit2.http.GET(value = "discover")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<ru.rt.video.app.networkdata.data.DiscoverServicesResponse> discover(@org.jetbrains.annotations.NotNull
    @retrofit2.http.Header(value = "session_id")
    java.lang.String session_id);

    /**
     * Absolute URL, so the Retrofit base URL is ignored for this call.
     */
    @retrofit2.http.GET(value = "https://static.media.example/android-black-screen/devices")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<java.util.List<java.lang.String>> getChineseDevices();
}
