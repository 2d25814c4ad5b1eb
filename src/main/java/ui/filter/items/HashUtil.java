/*
 * Returns (list.hashCode() + hash) * multiplier; a null list throws.
 */
package ui.filter.items;

import java.util.List;

public final class HashUtil {
    public static int hashCombine(List list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }
}
