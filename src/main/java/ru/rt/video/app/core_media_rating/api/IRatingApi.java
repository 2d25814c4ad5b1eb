package ru.rt.video.app.core_media_rating.api;

import io.reactivex.Single;

import rating.SendRatingRequest;
import rating.SendRatingResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Media rating API, created from the app's Retrofit instance.
 */
public interface IRatingApi {

    @POST("user/ratings")
    Single<SendRatingResponse> sendRating(@Body SendRatingRequest request);
}
