/*
 * Picks an AndroidProfile for a requested view size. resolveProfile chooses a strategy based on
 * which dimensions are set: width only, height only, neither, or both. When both are set, it
 * rounds the aspect ratio and looks for an exact or nearest known ratio through supplier objects.
 * Every strategy ends in findProfile, which filters all profiles, maps each to an integer with a
 * selector and picks the closest value at or above the request. A null result falls back to
 * ANDROID_PROFILE_ORIGIN.
 */
package app.image2;


import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import logging.Logger2;

public final class ImageProfileResolver {

    public static final ImageProfileResolver INSTANCE = new ImageProfileResolver();

    /**
     * Treats -1 as an unset dimension and maps it to 0, so callers test both cases with one zero
     * check; every other value, including other negatives, passes through unchanged.
     */
    public int valueOrZero(int value) {
        return value == -1 ? 0 : value;
    }

    /**
     * Returns the filtered profile whose selected value equals the request, else the one with the
     * smallest selected value above it, else the last filtered profile in values() order. It
     * returns null when nothing passes the filter or when the chosen value is out of scale with
     * the request.
     */
    public AndroidProfile findProfile(
            int value,
            Function1<? super AndroidProfile, Boolean> filter,
            Function1<? super AndroidProfile, Integer> valueSelector
    ) {
        AndroidProfile[] values = AndroidProfile.values();
        ArrayList arrayList = new ArrayList();
        for (AndroidProfile androidProfile : values) {
            if (filter.invoke(androidProfile).booleanValue()) {
                arrayList.add(androidProfile);
            }
        }

        if (!arrayList.isEmpty()) {
            // Holds the selected values of the filtered profiles in list order; the TreeSet below
            // sorts them and drops duplicates for the ceiling lookup.
            ArrayList boundaryValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                boundaryValues.add(valueSelector.invoke((AndroidProfile) it.next()));
            }
            TreeSet treeSet = new TreeSet(boundaryValues);

            // The requested value itself, or else the smallest known value above it
            Integer boundaryValue = treeSet.contains(Integer.valueOf(value)) ? Integer.valueOf(value) : (Integer) treeSet.ceiling(Integer.valueOf(value));
            // Takes the first filtered profile whose selected value equals the boundary. A null
            // boundary (request above every value) never breaks the loop, which then ends with
            // null. Example: values 100, 200 and 400 with request 150 give 200; request 500 gives
            // null here.
            Iterator it2 = arrayList.iterator();
            Object next;
            while (true) {
                if (!it2.hasNext()) {
                    next = null;
                    break;
                }
                next = it2.next();
                int intValue = ((Number) valueSelector.invoke((AndroidProfile) next)).intValue();
                if (boundaryValue != null && intValue == boundaryValue.intValue()) {
                    break;
                }
            }
            AndroidProfile androidProfile2 = (AndroidProfile) next;
            // Nothing lies at or above the request, so the last filtered profile in values() order
            // is used, which need not be the largest.
            if (androidProfile2 == null) {
                androidProfile2 = (AndroidProfile) CollectionsKt.last(arrayList);
            }

            // Scale check: the pick is rejected when 0.3 of its value exceeds the request or when
            // its value is below 0.3 of the request. Example: request 100 accepts 300 (90 ≤ 100),
            // rejects 400 (120 > 100) and rejects any value under 30.
            float scaledSize = ((Number) valueSelector.invoke(androidProfile2)).floatValue() * 0.3f;
            float requested = value;
            if (!(scaledSize > requested) && !(((Number) valueSelector.invoke(androidProfile2)).intValue() < requested * 0.3f)) {
                return androidProfile2;
            }
            Logger2.Tree instance = Logger2.INSTANCE;
            instance.warn("found profile is bigger that expected " + androidProfile2 + ", value = " + value);
            return null;
        } else {
            Logger2.Tree instance2 = Logger2.INSTANCE;
            // Thrown only to be reported as an error; the caller just gets null
            try {
                throw new IllegalStateException("ImageProfiles not found, value = " + value);
            } catch (IllegalStateException e) {
                instance2.error(e);
                return null;
            }
        }
    }

    /**
     * Maps a width and height, each possibly -1 or 0 for unset, to a profile and never returns
     * null: every path ends in a found profile or ANDROID_PROFILE_ORIGIN.
     */
    public AndroidProfile resolveProfile(int width, int height) {
        if (valueOrZero(width) != 0 && valueOrZero(height) == 0) {
            // Width only: searches the profiles that have a width and no aspect ratio, comparing
            // the requested width with each profile's width.
            AndroidProfile profile = findProfile(width, UnsetAspectRatioHeightFilter.INSTANCE, HeightSelector.INSTANCE);
            return profile == null ? AndroidProfile.ANDROID_PROFILE_ORIGIN : profile;
        } else if (valueOrZero(width) == 0 && valueOrZero(height) != 0) {
            // Height only: searches the profiles that have a height and no aspect ratio, comparing
            // the requested height with each profile's height.
            AndroidProfile profile = findProfile(height, UnsetAspectRatioWidthFilter.INSTANCE, WidthSelector.INSTANCE);
            return profile == null ? AndroidProfile.ANDROID_PROFILE_ORIGIN : profile;
        } else if (valueOrZero(width) == 0 && valueOrZero(height) == 0) {
            Logger2.INSTANCE.warn("width and height is zero");
            return AndroidProfile.ANDROID_PROFILE_ORIGIN;
        } else {
            int actualWidth = valueOrZero(width);
            int actualHeight = valueOrZero(height);
            // The ratio is rounded half-up to two decimals through its String form so it can be
            // compared with stored ratios by ==; for example, 1080 x 1920 gives 0.5625, which
            // becomes 0.56.
            float fAspectRatio = new BigDecimal(String.valueOf((float) actualWidth / (float) actualHeight))
                    .setScale(2, RoundingMode.HALF_UP)
                    .abs()
                    .floatValue();

            AndroidProfile[] values = AndroidProfile.values();
            boolean exactMatch = false;
            // The exact path is taken only if some profile carries this rounded ratio.
            for (AndroidProfile androidProfile : values) {
                if ((androidProfile.getAspectRatio() == fAspectRatio)) {
                    exactMatch = true;
                    break;
                }
            }

            if (exactMatch) {
                return resolveWithFallback(actualWidth, fAspectRatio, new ExactAspectRatioSupplier(actualWidth, fAspectRatio));
            } else {
                AndroidProfile[] values2 = AndroidProfile.values();
                ArrayList arrayList = new ArrayList();
                for (AndroidProfile androidProfile2 : values2) {
                    // -1 marks a profile with no aspect ratio, and such profiles are left out of
                    // the nearest-ratio search.
                    if (!(androidProfile2.getAspectRatio() == -1.0f)) {
                        arrayList.add(androidProfile2);
                    }
                }
                ArrayList accumulator = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    accumulator.add(Float.valueOf(((AndroidProfile) it.next()).getAspectRatio()));
                }
                TreeSet<Float> treeSet = new TreeSet(accumulator);

                // Use the nearest known ratio; ties go to the higher one
                Float f3 = (Float) treeSet.higher(fAspectRatio);
                Float f4 = (Float) treeSet.lower(fAspectRatio);
                // A missing neighbour becomes 0, and with no higher ratio the lower one is always
                // used. Example: with known ratios 0.5 and 0.75 and request 0.6, higher is 0.15
                // away and lower 0.1, so the lower supplier runs.
                float higherValue = (f3 != null ? f3 : 0.0f);
                float lowerValue = (f4 != null ? f4 : 0.0f);
                if ((higherValue == 0.0f) || higherValue - fAspectRatio > Math.abs(lowerValue - fAspectRatio)) {
                    return resolveWithFallback(actualWidth, fAspectRatio, new LowerAspectRatioSupplier(actualWidth, lowerValue));
                } else {
                    return resolveWithFallback(actualWidth, fAspectRatio, new HigherAspectRatioSupplier(actualWidth, higherValue));
                }
            }
        }
    }

    /**
     * Runs the chosen ratio lookup. If it yields null, it retries with any profile whose ratio is
     * within 0.15 of the requested one, matched by width, and uses ANDROID_PROFILE_ORIGIN as the
     * last resort.
     */
    public AndroidProfile resolveWithFallback(
            int width,
            float fAspectRatio,
            Function0<? extends AndroidProfile> supplier
    ) {
        AndroidProfile profile = supplier.invoke();
        if (profile == null) {
            AndroidProfile androidProfile2 = findProfile(width, new AspectRatioRangeFilter(fAspectRatio), FallbackHeightSelector.INSTANCE);
            return androidProfile2 == null ? AndroidProfile.ANDROID_PROFILE_ORIGIN : androidProfile2;
        }
        return profile;
    }
}
