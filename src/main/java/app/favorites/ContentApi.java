package app.favorites;

import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.FavoriteItemState;
import ru.rt.video.app.networkdata.data.ServerResponse;

import vk.j_2;
import vk.p_2;

/**
 * Content is loaded by type and page number. getFavoriteItems takes no page and yields
 * FavoriteItemState values.
 */
public interface ContentApi {
    p_2<ContentData> loadContentData(ContentType contentType, int page);

    p_2<ServerResponse> loadContentResponse(ContentType contentType, int page);

    j_2<FavoriteItemState> getFavoriteItems();
}
