/*
 * Declares reactive calls that fetch a collection's dictionary, the whole collection, or one
 * filtered and sorted page of it.
 */
package mycollection;

import ru.rt.video.app.networkdata.data.MyCollectionDictionary;
import ru.rt.video.app.networkdata.data.SortDir;

import io.reactivex.Single;

public interface MyCollectionApi {
    Single<MyCollectionDictionary> getDictionary();

    Single<MyCollectionResult> getCollection();

    Single<MyCollectionResult> getCollectionPage(String type, Integer limit, Integer offset, String filter, String sortBy, SortDir sortDir);

    public static final class DefaultImpls {

        /**
         * Fills in default arguments. Each set bit in mask replaces one parameter: 2 sets limit to
         * 20, 4 sets offset to null, 8 sets filter to null, 16 sets sortBy to null, and 32 sets
         * sortDir to null. type always passes through. For example, mask 6 gives limit 20 and
         * offset null and keeps the other arguments.
         */
        public static Single getCollectionPage$default(MyCollectionApi myCollectionApi, String type, Integer limit, Integer offset, String filter, String sortBy, SortDir sortDir, int mask, Object handler) {
            if ((mask & 2) != 0) {
                limit = 20;
            }
            if ((mask & 4) != 0) {
                offset = null;
            }
            if ((mask & 8) != 0) {
                filter = null;
            }
            if ((mask & 16) != 0) {
                sortBy = null;
            }
            if ((mask & 32) != 0) {
                sortDir = null;
            }
            return myCollectionApi.getCollectionPage(type, limit, offset, filter, sortBy, sortDir);
        }
    }
}
