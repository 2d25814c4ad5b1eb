package ru.rt.video.app.analytic.api;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import ru.rt.video.app.analytic.api.data.SendSpyEventRequest;

/**
 * Analytics ("spy") events. The server URL comes from discover services at each call, so it is
 * passed whole as the request URL.
 */
public interface ISpyApi {

    @POST
    Completable sendEvents(@Url String url, @Body SendSpyEventRequest request);
}
