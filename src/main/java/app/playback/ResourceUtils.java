/*
 * Fetches a string resource by id and throws a NullPointerException naming str if the result is
 * null.
 */
package app.playback;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceUtils {
    public static String getStringResource(Context context, int i, String str) {
        String string = context.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }
}
