/*
 * Holds the result of splitting one deep link: its non-empty path segments, its key=value query
 * pairs in insertion order, and its last segment. It starts empty, with value null.
 */
package app.deeplink;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.EmptyList;

public final class DeepLinkParser {
    public List<String> pathSegments = EmptyList.INSTANCE;
    public Map<String, String> queryParams = new LinkedHashMap<>();
    // Last path segment, or null when there is none
    public String value;

    public DeepLinkParser(DefaultConstructorMarker marker) {}

    public final String getQueryParam(String str) {
        return this.queryParams.get(str);
    }
}
