/*
 * A value describing one search request: the query text, a numeric offset and a search group,
 * which are compared, hashed and printed together. Given how the constructor handles the group,
 * equal text and offset are enough for two queries to be equal.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

import ru.rt.video.app.networkdata.data.SearchGroup;

public final class SearchQuery {

    public final String query;
    public final int offset;
    public final SearchGroup searchGroup;

    public SearchQuery(String query, int offset, SearchGroup searchGroup, int flags) {
        this.query = query;
        this.offset = offset;
        // The passed search group is not stored; the field is always null.
        this.searchGroup = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchQuery)) {
            return false;
        }
        SearchQuery searchQuery = (SearchQuery) obj;
        // Intrinsics.areEqual treats two null queries as equal.
        if (!Intrinsics.areEqual(this.query, searchQuery.query)) {
            return false;
        }
        if (this.offset != searchQuery.offset) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchGroup, searchQuery.searchGroup)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The query hash times 31 and the offset go through HashUtils.hashStep, and the group then
        // adds its own hash, or 0 when it is null. query must be non-null here.
        int result = HashUtils.hashStep(this.offset, this.query.hashCode() * 31, 31);
        return result + (searchGroup == null ? 0 : searchGroup.hashCode());
    }

    @Override
    public String toString() {
        return "SearchQuery(query=" + this.query + ", offset=" + this.offset + ", searchGroup=" + this.searchGroup + ')';
    }
}
