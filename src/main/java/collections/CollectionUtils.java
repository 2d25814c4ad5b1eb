package collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection functions as the decompiled Java calls them (each goes to
 * kotlin.collections.CollectionsKt), plus the app's picks from the image and colour lists of banners
 * and services.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <T> T first(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    public static <T> T firstOrNull(Iterable<? extends T> iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /** The first element, or null for an empty list. */
    public static <T> T elementOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The element at the index, or null when the index is out of the list: Kotlin's getOrNull. */
    public static <T> T K(List<? extends T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.plus(collection, elements);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    public static <T> List<T> filterNotNull(Iterable<? extends T> iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        CollectionsKt.sort(list);
    }

    public static <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> iterable, C destination) {
        return CollectionsKt.toCollection(iterable, destination);
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        return CollectionsKt.toIntArray(collection);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /**
     * Kotlin's joinToString with its default arguments: a set bit of defaultsMask (bit 0 separator,
     * 1 prefix, 2 postfix, 3 limit, 4 truncated, 5 transform) takes the default instead of the
     * argument.
     */
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
                                          CharSequence postfix, int limit, CharSequence truncated,
                                          Function1<? super T, ? extends CharSequence> transform, int defaultsMask) {
        return CollectionsKt.joinToString(iterable,
                (defaultsMask & 1) != 0 ? ", " : separator,
                (defaultsMask & 2) != 0 ? "" : prefix,
                (defaultsMask & 4) != 0 ? "" : postfix,
                (defaultsMask & 8) != 0 ? -1 : limit,
                (defaultsMask & 16) != 0 ? "..." : truncated,
                (defaultsMask & 32) != 0 ? null : transform);
    }

    /** The url of a banner's first image, or null when it has none. */
    public static String getFirstImageUrl(List<String> images) {
        return images == null ? null : CollectionsKt.firstOrNull(images);
    }

    /** The image a banner shows: its first one, or null when it has none. */
    public static String pickImage(List<String> images) {
        return getFirstImageUrl(images);
    }

    /** The colour to use from a service's colour list: the first one given, or null. */
    public static String pickColor(List<String> colors) {
        if (colors == null) {
            return null;
        }
        for (String color : colors) {
            if (color != null) {
                return color;
            }
        }
        return null;
    }
}
