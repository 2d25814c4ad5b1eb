/*
 * Contract for loading one page of a collection as an Rx Single.
 */
package app.collection;

import io.reactivex.Single;

import rating.SendRatingResponse;

public interface CollectionPageLoader {
    Single<SendRatingResponse> getPage(int currentYear, int pageSize);
}
