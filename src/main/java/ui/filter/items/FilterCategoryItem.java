/*
 * Groups one filter category: a title, a FilterType, its radio buttons and its checkbox-style
 * items. Both lists are held as given, with no copying. copy$default rebuilds an instance with
 * chosen fields replaced, and equality and hashing cover all four fields.
 */
package ui.filter.items;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCategoryItem implements Serializable {
    private final String title;
    private final FilterType type;
    private final List<RadioButtonItem> radioButtons;
    private final List<FilterItem> checkBoxItems;

    public FilterCategoryItem(String title, FilterType type, List<RadioButtonItem> radioButtons, List<? extends FilterItem> checkBoxItems) {
        this.title = title;
        this.type = type;
        this.radioButtons = radioButtons;
        // Unchecked cast that widens the element type. It is only sound while callers never add to
        // the list through a narrower typed reference.
        this.checkBoxItems = (List<FilterItem>) checkBoxItems;
    }

    public final String getTitle() {
        return this.title;
    }

    public final FilterType getType() {
        return this.type;
    }

    public final List<RadioButtonItem> getRadioButtons() {
        return this.radioButtons;
    }

    public final List<FilterItem> getCheckBoxItems() {
        return this.checkBoxItems;
    }

    /**
     * For example, mask 13 keeps title, radioButtons and checkBoxItems from the source but takes
     * the passed type, since bit 2 is clear.
     */
    public static FilterCategoryItem copy$default(FilterCategoryItem filterCategoryItem, String title, FilterType type, List radioButtons, List checkBoxItems, int mask) {
        // Mask bits: 1 title, 2 type, 4 radioButtons, 8 checkBoxItems. Mask 15 reproduces the
        // source. With a bit clear, the passed value is used.
        if ((mask & 1) != 0) {
            title = filterCategoryItem.title;
        }
        if ((mask & 2) != 0) {
            type = filterCategoryItem.type;
        }
        if ((mask & 4) != 0) {
            radioButtons = filterCategoryItem.radioButtons;
        }
        if ((mask & 8) != 0) {
            checkBoxItems = filterCategoryItem.checkBoxItems;
        }
        return new FilterCategoryItem(title, type, radioButtons, checkBoxItems);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FilterCategoryItem)) return false;
        FilterCategoryItem filterCategoryItem = (FilterCategoryItem) obj;
        // The type is compared with == because enum constants are singletons.
        return Intrinsics.areEqual(title, filterCategoryItem.title) &&
                type == filterCategoryItem.type &&
                Intrinsics.areEqual(radioButtons, filterCategoryItem.radioButtons) &&
                Intrinsics.areEqual(checkBoxItems, filterCategoryItem.checkBoxItems);
    }

    public int hashCode() {
        // The result is checkBoxItems + (radioButtons + (type + title*31)*31)*31. With hashes 1,
        // 2, 3 and 4 in field order that is (3+1023)*31+4 = 31810. Enum hashCode is
        // identity-based, so this value can differ between JVM runs.
        return checkBoxItems.hashCode() + HashUtil.hashCombine(radioButtons, (type.hashCode() + (title.hashCode() * 31 )) * 31, 31);
    }

    public String toString() {
        return "FilterCategoryItem(title=" + title + ", type=" + type + ", radioButtons=" + radioButtons + ", checkBoxItems=" + checkBoxItems + ')';
    }
}
