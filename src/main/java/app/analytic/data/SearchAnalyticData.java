/*
 * Immutable record of a search: the query text and how many items it returned, with value
 * equality, hashing and text form over both.
 */
package app.analytic.data;

import java.util.Objects;

public final class SearchAnalyticData {

    public final String query;
    public final int totalItems;

    public SearchAnalyticData(String query, int totalItems) {
        this.query = query;
        this.totalItems = totalItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchAnalyticData)) {
            return false;
        }
        SearchAnalyticData that = (SearchAnalyticData) o;
        if (!Objects.equals(query, that.query)) {
            return false;
        }
        return totalItems == that.totalItems;
    }

    @Override
    public int hashCode() {
        // For example, query "a" with 2 items gives 97 * 31 = 3007, then 3007 + 2 = 3009.
        int result = query.hashCode() * 31;
        return Integer.hashCode(totalItems) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("SearchAnalyticData(query=").append(query).append(", totalItems=")
                .append(totalItems).append(')').toString();
    }
}
