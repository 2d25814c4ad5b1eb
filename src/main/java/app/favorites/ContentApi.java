package app.favorites;

import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.FavoriteItemState;
import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Favourites by content type and id: loadContentData adds one, loadContentResponse removes one.
 * getFavoriteItems yields FavoriteItemState values.
 */
public interface ContentApi {
    Single<ContentData> loadContentData(ContentType contentType, int contentId);

    Single<ServerResponse> loadContentResponse(ContentType contentType, int contentId);

    Observable<FavoriteItemState> getFavoriteItems();

    /** Adds the content to favourites: the same request as loadContentData. */
    default Single<ContentData> addToFavorites(ContentType contentType, int contentId) {
        return loadContentData(contentType, contentId);
    }

    /** Removes the content from favourites: the same request as loadContentResponse. */
    default Single<ServerResponse> removeFromFavorites(ContentType contentType, int contentId) {
        return loadContentResponse(contentType, contentId);
    }
}
