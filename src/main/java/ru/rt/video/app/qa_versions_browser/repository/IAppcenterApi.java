/*
 * Retrofit description of two release endpoints, each returning a Single and sending the API token
 * in the X-API-Token header.
 */
package ru.rt.video.app.qa_versions_browser.repository;

import java.util.List;

import app.release.AppReleaseInfo;
import app.release.AppReleaseShortInfo;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface IAppcenterApi {

    @GET("v0.1/apps/{owner_name}/{app_name}/releases")
    Single<List<AppReleaseShortInfo>> getReleases(
            @Path("owner_name") String ownerName,
            @Path("app_name") String appName,
            @Header("X-API-Token") String apiToken);


    /**
     * The leading slash resolves this path against the host root, while the list path is relative
     * to the base URL. The two agree only when the base URL has no path.
     */
    @GET("/v0.1/apps/{owner_name}/{app_name}/releases/{release_id}")
    Single<AppReleaseInfo> getReleaseInfo(
            @Path("owner_name") String ownerName,
            @Path("app_name") String appName,
            @Path("release_id") int releaseId,
            @Header("X-API-Token") String apiToken);
}
