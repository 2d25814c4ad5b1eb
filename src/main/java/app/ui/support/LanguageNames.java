/*
 * Maps language codes to their Russian display names using a fixed table. nameOf normalizes the
 * code with ExoPlayer's Util.normalizeLanguageCode before the lookup and returns null when the
 * normalized code has no entry.
 */
package app.ui.support;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageNames {
  public static final LanguageNames instance = null;
  /**
   * Keys are compared by exact equality after normalization, so they are lower-case, and some are
   * three letters, such as "sah" and "xal".
   */
  public static final Map<String, String> namesByCode = kotlin.collections.MapsKt.mapOf(new Pair<>("ru", "Русский"), new Pair<>("en", "Английский"), new Pair<>("fr", "Французский"), new Pair<>("de", "Немецкий"), new Pair<>("it", "Итальянский"), new Pair<>("es", "Испанский"), new Pair<>("pt", "Португальский"), new Pair<>("nl", "Голландский"), new Pair<>("da", "Датский"), new Pair<>("pl", "Польский"), new Pair<>("ro", "Румынский"), new Pair<>("el", "Греческий"), new Pair<>("tr", "Турецкий"), new Pair<>("tt", "Татарский"), new Pair<>("ba", "Башкирский"), new Pair<>("sah", "Якутский"), new Pair<>("kk", "Казахский"), new Pair<>("uz", "Узбекский"), new Pair<>("ky", "Киргизский"), new Pair<>("xal", "Калмыцкий"), new Pair<>("os", "Осетинский"), new Pair<>("udm", "Удмуртский"), new Pair<>("cv", "Чувашский"));

  public static final String nameOf(String str) {
    Intrinsics.checkNotNullParameter(str, "languageCode");
    return namesByCode.get(com.google.android.exoplayer2.util.Util.normalizeLanguageCode(str));
  }
}
