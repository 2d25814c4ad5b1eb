/*
 * Declares the reactive search calls: content search, filtered search, group search and the media
 * view. SearchApiDefaults fills in omitted filter arguments before it calls searchWithFilters.
 */
package search;

import java.util.List;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.SearchGroupResponse;
import ru.rt.video.app.networkdata.data.SearchResponse;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import io.reactivex.Single;

import kotlin.collections.EmptyList;

public interface SearchApi {
    Single<SearchResponse> searchContent(int i, int i2, List<? extends ContentType> list);

    Single<SearchResponse> searchWithFilters(String str, int i, List<? extends ContentType> list, List<String> list2, Boolean bool, int i2);

    Single<SearchGroupResponse> searchGroups(String str, int i);

    Single<MediaView> getMediaView();

    final class SearchApiDefaults {
        public static Single searchWithDefaults(SearchApi searchApi, String str, int i10, List list, List list2, Boolean bool, int i11, int i12, Object obj) {
            // Only bits 4, 8, 16 and 32 of i12 are tested, so str and i10 always pass through as
            // given. Mask 48, for example, keeps both lists, sends a null bool and sets i11 to 20.
            if ((i12 & 4) != 0) {
                list = EmptyList.INSTANCE;
            }
            if ((i12 & 8) != 0) {
                list2 = EmptyList.INSTANCE;
            }
            if ((i12 & 16) != 0) {
                bool = null;
            }
            if ((i12 & 32) != 0) {
                i11 = 20;
            }
            return searchApi.searchWithFilters(str, i10, list, list2, bool, i11);
        }
    }
}
