/*
 * Turns a deep-link URL string into at most one call on the TargetLinkListener, or into a logged
 * error. onUrl first fills a fresh DeepLinkParser with the URI's non-empty path segments, its
 * key=value query pairs and its last segment. It then tests a fixed list of route shapes in order,
 * and the first shape that matches decides the call; DeepLinkUtils supplies the digit and
 * path-character tests. Once a shape matches, a number in it that does not fit an int ends
 * handling without trying later shapes or logging. A null or unmatched URL ends in the
 * unknown-destination error log, and a malformed one returns right after its own log.
 */
package app.deeplink;

import java.net.URI;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import logging.Logger2;

import app.regex.NumberParsingKt;
import app.regex.StringsKt;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

import kotlin.jvm.internal.Intrinsics;

import app.targetlink.StringListener;
import app.targetlink.TargetLinkListener;

public final class DeepLinkHandler implements StringListener {
    /**
     * Receives at most one call per URL and is never called for links that match no shape.
     */
    public final TargetLinkListener router;

    public DeepLinkHandler(TargetLinkListener targetLnkListener) {
        this.router = targetLnkListener;
    }

    @Override
    public void onUrl(String url) {
        // A new parser is made for each call, so no parse state carries over between URLs. With a
        // null URL it stays empty and every shape below fails.
        DeepLinkParser deepLinkParser = new DeepLinkParser(null);
        if (url == null) {
            Logger2.INSTANCE.debug("dataString is null");
        } else {
            // URI.create throws IllegalArgumentException on malformed input, which is logged as
            // an unknown destination.
            URI uri;
            try {
                uri = URI.create(url);
            } catch (IllegalArgumentException e) {
                Logger2.INSTANCE.error(Intrinsics.stringPlus("Unknown deep link destination ", url));
                return;
            }
            Intrinsics.checkNotNullExpressionValue(uri, "uriParser");
            Logger2.INSTANCE.debug(uri.toString());
            String path = uri.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "uri.path");
            // Keep only the non-empty path segments
            ArrayList<String> segments = new ArrayList<>();
            // Empty pieces are dropped, so '/media_items//12/' gives the same segments,
            // [media_items, 12], as '/media_items/12'.
            for (Object segment : StringsKt.split(path, new String[]{"/"}, false, 0, 6)) {
                if (((String) segment).length() > 0) {
                    segments.add((String) segment);
                }
            }
            deepLinkParser.pathSegments = segments;
            Logger2.INSTANCE.debug(uri.toString());
            // When the query is absent or empty, queryParams stays empty and every getQueryParam
            // call returns null.
            if (!(uri.getQuery() == null || uri.getQuery().length() == 0)) {
                String query = uri.getQuery();
                Intrinsics.checkNotNullExpressionValue(query, "uri.query");
                ArrayList<String> list = new ArrayList<>();
                // Pairs are separated by '&', and empty pieces from '&&' or a trailing '&' are
                // dropped.
                for (Object param : StringsKt.split(query, new String[]{"&"}, false, 0, 6)) {
                    if (((String) param).length() > 0) {
                        list.add((String) param);
                    }
                }
                for (String query2 : list) {
                    ArrayList<String> list2 = new ArrayList<>();
                    for (Object part : StringsKt.split(query2, new String[]{"="}, false, 0, 6)) {
                        if (((String) part).length() > 0) {
                            list2.add((String) part);
                        }
                    }
                    // Only "key=value" pairs are taken
                    if (list2.size() == 2) {
                        // Empty parts are dropped before the size check, so 'a==1' is stored as
                        // a→1, while 'flag' or 'a=1=2' is ignored. A repeated key keeps its last
                        // value.
                        deepLinkParser.queryParams.put(CollectionsKt.first(list2), CollectionsKt.last(list2));
                    }
                }
                Logger2.INSTANCE.debug(list.toString());
            }
            // For '/tv/5' value is '5', and for '/tv' it is 'tv' itself. It is null only when
            // there are no segments.
            deepLinkParser.value = CollectionsKt.lastOrNull(deepLinkParser.pathSegments);
        }
        Logger2.INSTANCE.debug(Intrinsics.stringPlus("uri = ", deepLinkParser));
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        // Shapes are tried in this order and the first match wins. This one is /media_views/<slug>
        // with a non-numeric slug, which is passed as text with id -1. isValidPath rejects
        // digit-only values, so this shape and the numeric one below never both match.
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "media_views") && deepLinkParser.pathSegments.size() == 2 && DeepLinkUtils.isValidPath(deepLinkParser.value)) {
            String str = deepLinkParser.value;
            if (str != null) {
                this.router.onMediaView(new TargetLink.MediaView(-1, null, str));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        // /media_views/<digits>: for example, /media_views/42 passes 42 as the id with no slug.
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "media_views") && deepLinkParser.pathSegments.size() == 2 && DeepLinkUtils.isNumeric(deepLinkParser.value)) {
            String str2 = deepLinkParser.value;
            Integer mediaViewId = str2 == null ? null : NumberParsingKt.parseIntOrNull(str2);
            if (mediaViewId != null) {
                // isNumeric checks only digits, so a number beyond int range, such as
                // "9999999999", gives null and is skipped.
                this.router.onMediaView(new TargetLink.MediaView(mediaViewId.intValue(), null, null));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        // /media_items/<digits>: for example, /media_items/7 gives onCategory(7). isMediaItemsPath
        // has already required segment 1 to be numeric.
        if (DeepLinkUtils.isMediaItemsPath(deepLinkParser) && deepLinkParser.pathSegments.size() == 2 && DeepLinkUtils.isNumeric(deepLinkParser.value)) {
            String str3 = deepLinkParser.value;
            Integer valueOf = str3 == null ? null : NumberParsingKt.parseIntOrNull(str3);
            if (valueOf != null) {
                this.router.onCategory(valueOf.intValue());
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "uri");
        // /media_items/a/b with both segments numeric: for example, /media_items/12/3 gives
        // onPosition(12, 3). getPathSegmentInt re-reads segments 1 and 2 and yields null when one
        // overflows an int.
        if (DeepLinkUtils.isMediaItemsPath(deepLinkParser) && deepLinkParser.pathSegments.size() == 3 && DeepLinkUtils.isNumeric(CollectionsKt.getOrNull(deepLinkParser.pathSegments, 1)) && DeepLinkUtils.isNumeric(CollectionsKt.getOrNull(deepLinkParser.pathSegments, 2))) {
            Integer pathSegmentInt = DeepLinkUtils.getPathSegmentInt(deepLinkParser, 1);
            Integer pathSegmentInt2 = DeepLinkUtils.getPathSegmentInt(deepLinkParser, 2);
            if (pathSegmentInt == null || pathSegmentInt2 == null) {
                return;
            }
            this.router.onPosition(pathSegmentInt.intValue(), pathSegmentInt2.intValue());
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        // Four segments, the last three numeric: for example, /media_items/1/2/3 gives
        // onTimeRange(1, 2, 3).
        if (DeepLinkUtils.isMediaItemsPath(deepLinkParser) && deepLinkParser.pathSegments.size() == 4 && DeepLinkUtils.isNumeric(CollectionsKt.getOrNull(deepLinkParser.pathSegments, 1)) && DeepLinkUtils.isNumeric(CollectionsKt.getOrNull(deepLinkParser.pathSegments, 2)) && DeepLinkUtils.isNumeric(CollectionsKt.getOrNull(deepLinkParser.pathSegments, 3))) {
            Integer pathSegmentInt3 = DeepLinkUtils.getPathSegmentInt(deepLinkParser, 1);
            Integer pathSegmentInt4 = DeepLinkUtils.getPathSegmentInt(deepLinkParser, 2);
            Integer pathSegmentInt5 = DeepLinkUtils.getPathSegmentInt(deepLinkParser, 3);
            if (pathSegmentInt3 == null || pathSegmentInt4 == null || pathSegmentInt5 == null) {
                return;
            }
            this.router.onTimeRange(pathSegmentInt3.intValue(), pathSegmentInt4.intValue(), pathSegmentInt5.intValue());
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        // A bare /tv link carrying a theme parameter, numeric or not, skips this shape and is
        // tried by the theme shape further down. A non-numeric theme then ends in the
        // unknown-destination log.
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "tv") && deepLinkParser.pathSegments.size() == 1 && deepLinkParser.getQueryParam("theme") == null) {
            String str4 = deepLinkParser.value;
            if (str4 != null) {
                this.router.onTvItem(new TargetLink.TvItem(null));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        // /tv/<digits>: for example, /tv/5 gives Channel(5).
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "tv") && deepLinkParser.pathSegments.size() == 2 && DeepLinkUtils.isNumeric(deepLinkParser.value)) {
            String str5 = deepLinkParser.value;
            Integer intOrNull = str5 == null ? null : NumberParsingKt.parseIntOrNull(str5);
            if (intOrNull != null) {
                this.router.onChannel(new TargetLink.Channel(intOrNull.intValue()));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        // There is no segment count check here. Any link whose first segment is collections and
        // whose last segment is numeric matches, so both /collections/9 and /collections/x/9 give
        // onEpisode(9).
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "collections") && DeepLinkUtils.isNumeric(deepLinkParser.value)) {
            String str6 = deepLinkParser.value;
            Integer valueOf2 = str6 != null ? NumberParsingKt.parseIntOrNull(str6) : null;
            if (valueOf2 != null) {
                this.router.onEpisode(valueOf2.intValue());
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        String queryParam = deepLinkParser.getQueryParam("category_id");
        String queryParam2 = deepLinkParser.getQueryParam("vod_genres");
        // This is reached only after the /media_items path shapes above fail. For example,
        // /media_items?category_id=3&vod_genres=8 gives onSize(3, 8). Both parameters must be
        // present and digit-only.
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "media_items") && DeepLinkUtils.isNumeric(queryParam) && DeepLinkUtils.isNumeric(queryParam2)) {
            Integer valueOf3 = queryParam == null ? null : NumberParsingKt.parseIntOrNull(queryParam);
            Integer valueOf4 = queryParam2 == null ? null : NumberParsingKt.parseIntOrNull(queryParam2);
            if (valueOf3 == null || valueOf4 == null) {
                return;
            }
            this.router.onSize(valueOf3.intValue(), valueOf4.intValue());
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        String queryParam3 = deepLinkParser.getQueryParam("theme");
        // /tv?theme=<digits>: for example, /tv?theme=4 gives ChannelTheme(4).
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "tv") && deepLinkParser.pathSegments.size() == 1 && DeepLinkUtils.isNumeric(queryParam3)) {
            String queryParam4 = deepLinkParser.getQueryParam("theme");
            Integer valueOf5 = queryParam4 != null ? NumberParsingKt.parseIntOrNull(queryParam4) : null;
            if (valueOf5 != null) {
                this.router.onChannelTheme(new TargetLink.ChannelTheme(valueOf5.intValue()));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        // /services/<digits> gives a ServiceItem with that id and no slug. A non-numeric slug
        // falls through to the next shape, which passes it as text with id -1.
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "services") && deepLinkParser.pathSegments.size() == 2 && DeepLinkUtils.isNumeric(deepLinkParser.value)) {
            String str7 = deepLinkParser.value;
            Integer serviceId = str7 == null ? null : NumberParsingKt.parseIntOrNull(str7);
            if (serviceId != null) {
                this.router.onServiceItem(new TargetLink.ServiceItem(serviceId.intValue(), null));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(deepLinkParser, "deepLinkParser");
        if (Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "services") && deepLinkParser.pathSegments.size() == 2 && DeepLinkUtils.isValidPath(deepLinkParser.value)) {
            String str8 = deepLinkParser.value;
            if (str8 != null) {
                this.router.onServiceItem(new TargetLink.ServiceItem(-1, str8));
                return;
            }
            return;
        }
        // This is reached when no shape matched. That includes a null URL and links such as
        // /media_views/a.b, where '.' fails the path pattern.
        Logger2.INSTANCE.error(Intrinsics.stringPlus("Unknown deep link destination ", deepLinkParser));
    }
}
