/*
 * Paged loader that wraps the page number and page size in a SendRatingRequest, sends it to the
 * rating API, and returns that response; each getPage call makes one request.
 */
package app.rating;

import app.collection.CollectionPageLoader;

import rating.SendRatingRequest;
import rating.SendRatingResponse;

import ru.rt.video.app.core_media_rating.api.IRatingApi;

import io.reactivex.Single;

public final class RatingDataSource implements CollectionPageLoader {
    public final IRatingApi ratingApi;

    public RatingDataSource(IRatingApi iRatingApi) {
        this.ratingApi = iRatingApi;
    }

    @Override
    public Single<SendRatingResponse> getPage(int page, int pageSize) {
        return ratingApi.sendRating(new SendRatingRequest(page, pageSize));
    }
}
