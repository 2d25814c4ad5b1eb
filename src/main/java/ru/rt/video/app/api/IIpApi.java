/*
 * Retrofit call to the relative path "json", returning the parsed IpData.
 */
package ru.rt.video.app.api;

public abstract interface IIpApi {

    @retrofit2.http.GET(value = "json")
    @org.jetbrains.annotations.NotNull
    public abstract io.reactivex.Single<ru.rt.video.app.networkdata.ipapi.IpData> getIpData();
}
