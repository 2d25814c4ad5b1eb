/*
 * Retrofit endpoints for service discovery, written for Kotlin suspend calls through the trailing
 * Continuation parameter. discover sends the session id as a header to the relative path
 * "discover", resolved against the base URL.
 */
package ru.rt.video.app.api;

public abstract interface CoroutineDiscoverServicesApi {

    // Always initialised to 0.
    public static final int Companion = initCompanion();

    static int initCompanion() {
        return 0;
    }

    @retrofit2.http.GET(value = "discover")
    @org.jetbrains.annotations.NotNull
    public abstract java.lang.Object discover(@org.jetbrains.annotations.NotNull
    @retrofit2.http.Header(value = "session_id")
    java.lang.String session_id, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super ru.rt.video.app.networkdata.data.DiscoverServicesResponse> continuation);

    /**
     * An absolute URL here replaces the Retrofit base URL, so this list comes from a separate
     * static host.
     */
    @retrofit2.http.GET(value = "https://static.media.example/android-black-screen/devices")
    @org.jetbrains.annotations.NotNull
    public abstract java.lang.Object getChineseDevices(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super java.util.List<java.lang.String>> continuation);
}
