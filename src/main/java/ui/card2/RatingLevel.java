/*
 * Maps a numeric rating to a display level that carries a color resource and an icon resource. LOW
 * covers 1 to 3, MEDIUM 4 to 6 and HIGHT 7 to 10. DEFAULT's range is 0 to 0, and it is also the
 * fallback. fromRating checks the constants in declaration order and takes the first whose
 * inclusive range contains the rating.
 */
package ui.card2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.ranges.IntProgression;
import ranges.IntRange;

import ru.rt.video.app.tw.R;

public enum RatingLevel {
    LOW(new IntRange(1, 3), R.color.moscow, R.drawable.ic_rating_low),
    MEDIUM(new IntRange(4, 6), R.color.berlin, R.drawable.ic_rating_medium),
    HIGHT(new IntRange(7, 10), R.color.jakarta, R.drawable.ic_rating_hight),
    DEFAULT(new IntRange(0, 0), R.color.washington, R.drawable.ic_rating_default);
    
    public static final Companion Companion = new Companion(null);

    /**
     * A static shortcut to the companion's lookup.
     */
    public static RatingLevel fromRating(int rating) {
        return Companion.fromRating(rating);
    }

    private final int color;
    private final int icon;
    private final IntRange rateRange;

    private RatingLevel(IntRange rateRange2, int color2, int icon2) {
        this.rateRange = rateRange2;
        this.color = color2;
        this.icon = icon2;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final IntRange getRateRange() {
        return this.rateRange;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Returns the level whose rate range contains the rating, or DEFAULT if none does.
         */
        public final RatingLevel fromRating(int rating) {
            RatingLevel ratingLevel;
            // Declaration order decides ties. 0 reaches DEFAULT's range because none of the
            // earlier bands covers it.
            RatingLevel[] values = RatingLevel.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    ratingLevel = null;
                    break;
                }
                ratingLevel = values[i];
                IntProgression rateRange = ratingLevel.getRateRange();
                int first = rateRange.getFirst();
                boolean inRange = false;
                // Both ends are inclusive: 3 is LOW, 4 is MEDIUM and 10 is HIGHT, while 11 and -1
                // match no range.
                if (rating <= rateRange.getLast() && first <= rating) {
                    inRange = true;
                }
                if (inRange) {
                    break;
                }
                i++;
            }
            // An unmatched rating such as 11 returns DEFAULT, the same result as 0.
            return ratingLevel == null ? RatingLevel.DEFAULT : ratingLevel;
        }
    }
}
