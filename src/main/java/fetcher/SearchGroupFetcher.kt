package fetcher

import app.search3.SearchRepository
import com.nytimes.android.external.store3.base.Fetcher
import io.reactivex.Single
import ru.rt.video.app.networkdata.data.SearchGroupResponse

/**
 * Fetches the search groups for a store key from the network: the key's query and limit, from
 * the first result, for the repository's profile.
 */
class SearchGroupFetcher(
    private val repository: SearchRepository
) : Fetcher<SearchGroupResponse, SearchRepository.StoreKey> {

    override fun fetch(key: SearchRepository.StoreKey): Single<SearchGroupResponse> =
        repository.remoteApi.groupSearch(key.query, key.limit, null, repository.profileProvider.isChildProfile())
}
