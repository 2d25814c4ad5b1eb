/*
 * A common serializable contract for filter options, each of which returns a title string.
 */
package app.mediaitem.filter;

import java.io.Serializable;

public interface FilterDataItem extends Serializable {
    String getTitle();
}
