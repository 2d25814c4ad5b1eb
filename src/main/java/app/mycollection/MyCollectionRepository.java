/*
 * Serves the user's collection from the remote API. The dictionary comes straight from api. Page
 * requests add the session's request filter, and their responses are mapped to MyCollectionResult.
 */
package app.mycollection;

import app.mapper.ResponseMapper;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.MyCollectionDictionary;
import ru.rt.video.app.networkdata.data.SortDir;

import tv.ConfigProvider;

import mycollection.MyCollectionApi;
import mycollection.MyCollectionResult;

import kotlin.collections.EmptyList;

public final class MyCollectionRepository implements MyCollectionApi {
    public final IRemoteApi api;
    public final ConfigProvider userSession;

    public MyCollectionRepository(IRemoteApi iRemoteApi, ConfigProvider configProvider) {
        this.api = iRemoteApi;
        this.userSession = configProvider;
    }

    @Override
    public Single<MyCollectionDictionary> getDictionary() {
        return this.api.getMyCollectionDictionary();
    }

    @Override
    public Single<MyCollectionResult> getCollection() {
        // Returns an already completed Single that holds an empty list and a count of 0, without
        // any network call.
        MyCollectionResult myCollectionResult = new MyCollectionResult(kotlin.collections.CollectionsKt.emptyList(), 0);
        return new SingleJust<>(myCollectionResult);
    }

    @Override
    public Single<MyCollectionResult> getCollectionPage(String sort, Integer page, Integer perPage, String str, String str2, SortDir sortDir) {
        // The API call receives perPage before page, the reverse of this method's own parameter
        // order. The filter is read from the session on every call, and the response is mapped
        // with ResponseMapper.SERVICE_ITEMS_MAP.
        return this.api.getMyCollection(sort, perPage, page, str, str2, sortDir, this.userSession.getRequestFilter()).map(ResponseMapper.SERVICE_ITEMS_MAP);
    }
}
