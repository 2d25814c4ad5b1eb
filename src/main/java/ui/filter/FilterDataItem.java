/*
 * Contract for a serializable filter list entry with an integer id, a display title, a
 * group-filter flag and an item type that the shown implementations allow to be null.
 */
package ui.filter;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem;

public interface FilterDataItem extends Serializable {
    int getId();

    String getTitle();

    boolean isGroupFilter();

    ServiceDictionaryTypeOfItem getType();
}
