/*
 * Common read access to the BaseItem that a UI item wraps.
 */
package app.ui.item;

import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public interface ItemHolder {
    BaseItem getItem();
}
