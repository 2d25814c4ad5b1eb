/*
 * Serves search requests, sending media-view, filtered and recommendation searches straight to the
 * remote API and group searches through a Store cache. That Store comes from a StoreHolder built
 * from crateStore and registered in the cache manager, and its fetcher gets this repository to
 * load missing entries.
 */
package app.search3

import com.nytimes.android.external.store3.base.impl.MemoryPolicy
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import fetcher.SearchGroupFetcher
import io.reactivex.Single
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.SearchGroupResponse
import ru.rt.video.app.networkdata.data.SearchResponse
import ru.rt.video.app.networkdata.data.joinMediaItemTypes
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import search.SearchApi
import app.util4.CacheManager
import app.util4.MemoryPolicyHelper
import tv.ProfileProvider
import tv.StoreHolder
import java.util.concurrent.TimeUnit

class SearchRepository(
    cacheManager: CacheManager,
    val remoteApi: IRemoteApi,
    private val memoryPolicyHelper: MemoryPolicyHelper,
    private val contentTypes: List<ContentType>,
    val profileProvider: ProfileProvider,
) : SearchApi {

    /**
     * As a data class, equal query and limit map to one cache entry: ("cat", 10) twice shares an
     * entry, ("cat", 20) is separate.
     */
    data class StoreKey(val query: String, val limit: Int)

    private val searchGroupStoreHolder = StoreHolder(::crateStore).also {
        cacheManager.storeHolders.add(it)
    }

    /**
     * networkBeforeStale makes the Store try the network before handing back an expired entry.
     */
    private fun crateStore(): Store<SearchGroupResponse, StoreKey> =
        StoreBuilder.key<StoreKey, SearchGroupResponse>()
            .fetcher(SearchGroupFetcher(this))
            // Cached group results expire 60 seconds after they were written
            .memoryPolicy(
                MemoryPolicy.builder()
                    .setExpireAfterWrite(60L)
                    .setExpireAfterTimeUnit(TimeUnit.SECONDS)
                    .build()
            )
            .networkBeforeStale()
            .open()

    /**
     * Fixed "search" view name; the child-profile flag is what goes in as profileId.
     */
    override fun getMediaView(): Single<MediaView> = remoteApi.getMediaView("search", profileId = profileProvider.isChildProfile())

    override fun searchWithFilters(
        query: String,
        limit: Int,
        contentTypes: List<ContentType>,
        mediaItemTypes: List<String>,
        protectedPin: Boolean?,
        ageRating: Int,
    ): Single<SearchResponse> {
        // Joins the contentTypes parameter, which shadows the constructor's list of the same name.
        val joinedContentTypes = ru.rt.video.app.networkdata.data.joinSearchTypes(contentTypes)
        val joinedMediaItemTypes = joinMediaItemTypes(*mediaItemTypes.toTypedArray())
        return remoteApi.search(
            query,
            joinedContentTypes,
            joinedMediaItemTypes,
            limit,
            ageRating,
            null,
            protectedPin,
            profileProvider.isChildProfile()
        )
    }

    override fun searchContent(
        offset: Int,
        limit: Int,
        types: List<ContentType>
    ): Single<SearchResponse> = remoteApi.searchRecommendations(
        offset = offset,
        limit = limit,
        types = ru.rt.video.app.networkdata.data.joinSearchTypes(types)
    )

    /**
     * Only group searches use the cached store, so equal requests within 60 seconds may skip the
     * network.
     */
    override fun searchGroups(query: String, limit: Int): Single<SearchGroupResponse> {
        val key = StoreKey(query = query, limit = limit)
        return searchGroupStoreHolder.store.get(key)
    }
}
