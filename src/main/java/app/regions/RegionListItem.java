/*
 * Base for region list rows; getItemType gives the adapter's stable id.
 */
package app.regions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RegionListItem {
    public RegionListItem() {}

    public RegionListItem(DefaultConstructorMarker marker) {}

    abstract public int getItemType();
}
