/*
 * Shared tests for deep-link routing: intent filtering, digit-only and path-character checks, and
 * int reads of path segments. Both regexes are compiled on first use through lazyUnsafe holders
 * and then reused.
 */
package app.deeplink;

import android.content.Intent;

import kotlin.Lazy;
import kotlin.Lazy;

import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import app.regex.StringUtils;
import app.regex.NumberParsingKt;

import kotlin.jvm.internal.Intrinsics;

import app.util3.SharedUtilsKt;

public final class DeepLinkUtils {
    public static final DeepLinkUtils INSTANCE = null;
    public static final Lazy pathPattern = SharedUtilsKt.lazyUnsafe(PathPatternHolder.INSTANCE);
    public static final Lazy numberPattern = SharedUtilsKt.lazyUnsafe(NumberPatternHolder.INSTANCE);

    public static final boolean isDeepLinkIntent(Intent intent) {
        String dataString = intent.getDataString();
        // True only for VIEW intents whose data string is non-empty and starts with the fixed
        // https prefix. Any other intent is not treated as a deep link.
        return Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW") && !(dataString == null || dataString.length() == 0) && StringUtils.startsWith(dataString, "https://tvapp.example", false, 2);
    }

    /**
     * Returns null when the index is past the end or the text is not an int, such as a digit
     * string beyond int range.
     */
    public static final Integer getPathSegmentInt(DeepLinkParser deepLinkParser, int i) {
        String str = CollectionsKt.getOrNull(deepLinkParser.pathSegments, i);
        if (str == null) {
            return null;
        }
        return NumberParsingKt.parseIntOrNull(str);
    }

    // A non-empty, non-numeric value made only of the characters allowed by the path pattern
    public static final boolean isValidPath(String str) {
        boolean z = false;
        // The numeric test runs first, so '123' is rejected even though the path pattern alone
        // would accept it.
        if (!(str == null || str.length() == 0) && !isNumeric(str)) {
            z = ((Pattern) ((Lazy) pathPattern).getValue()).matcher(str).matches();
        }
        return z;
    }

    public static final boolean isMediaItemsPath(DeepLinkParser deepLinkParser) {
        // Segment 1 is read with getOrNull, so /media_items alone gives false instead of throwing.
        return Intrinsics.areEqual((String) CollectionsKt.firstOrNull(deepLinkParser.pathSegments), "media_items") && isNumeric(CollectionsKt.getOrNull(deepLinkParser.pathSegments, 1));
    }

    public static final boolean isNumeric(String str) {
        boolean z = false;
        // Null and empty give false even though the pattern matches an empty string. No sign or
        // decimal point is accepted, so '-5' and '1.0' are false.
        if (!(str == null || str.length() == 0)) {
            z = ((Pattern) ((Lazy) numberPattern).getValue()).matcher(str).matches();
        }
        return z;
    }
}
