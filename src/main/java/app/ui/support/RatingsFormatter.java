/*
 * Builds a one-line ratings string: a label followed by each positive score, each formatted
 * through its own string resource. Strings come from a Context when one is given, otherwise from a
 * ResourceResolver, and become "" when both are null.
 */
package app.ui.support;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Ratings;
import ru.rt.video.app.tw.R;

public final class RatingsFormatter {
  public static final RatingsFormatter instance = new RatingsFormatter();

  /**
   * With a non-null arg, the resource is formatted with it; otherwise it is read plain. For
   * example, rating_kinopoisk with 7.5 applies that resource's format to 7.5. When both sources
   * are given, the context is used and the resolver is ignored.
   */
  public final String resolveString(Context context, app.util4.ResourceResolver resourceResolver, int i,
      Object obj) {
    String t = null;
    if (context != null) {
      if (obj == null) {
        t = null;
      } else {
        t = context.getString(i, obj);
      }
      if (t == null) {
        t = context.getString(i);
      }
      Intrinsics.checkNotNullExpressionValue(t, "arg?.let { context.getString(stringRes, arg) }?: context.getString(stringRes)");
    } else if (resourceResolver != null) {
      if (obj != null) {
        t = resourceResolver.formatString(i, obj);
      }
      if (t == null) {
        t = resourceResolver.getString(i);
      }
    } else {
      t = "";
    }
    return t;
  }

  public final String formatRatings(Context context, app.util4.ResourceResolver resourceResolver, Ratings ratings) {
    // Returns "" with no label at all when hasRating is false, before any score is checked.
    if (ratings.hasRating()) {
      StringBuilder sb = new StringBuilder();
      sb.append(resolveString(context, resourceResolver, R.string.mediaitem_rating, null));
      Float kinopoisk = ratings.getKinopoisk();
      // Null or non-positive scores are skipped, and each shown one is preceded by three spaces.
      // Example: kinopoisk 7.5, imdb null, tordaria 0 gives the label, three spaces, then only
      // the kinopoisk text.
      if ((kinopoisk == null ? 0.0f : kinopoisk.floatValue()) > 0.0f) {
        sb.append("   ");
        sb.append(
            resolveString(context, resourceResolver, R.string.rating_kinopoisk, ratings.getKinopoisk()));
      }
      Float imdb = ratings.getImdb();
      if ((imdb == null ? 0.0f : imdb.floatValue()) > 0.0f) {
        sb.append("   ");
        sb.append(
            resolveString(context, resourceResolver, R.string.rating_imbd, ratings.getImdb()));
      }
      Float tordaria = ratings.getTordaria();
      if ((tordaria == null ? 0.0f : tordaria.floatValue()) > 0.0f) {
        sb.append("   ");
        sb.append(
            resolveString(context, resourceResolver, R.string.rating_tordaria, ratings.getTordaria()));
      }
      String sb2 = sb.toString();
      Intrinsics.checkNotNullExpressionValue(sb2, "ratingBuilder.toString()");
      return sb2;
    }
    return "";
  }
}
