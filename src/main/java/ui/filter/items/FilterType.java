/*
 * Ten filter category kinds; NONE is one of them, not an absence.
 */
package ui.filter.items;

public enum FilterType {
    GENRE,
    COUNTRY,
    YEAR,
    SERVICE,
    CHANNEL_THEMES,
    EPG,
    MY_COLLECTION_FILTER,
    MY_COLLECTION_SORT,
    VOD_CATALOG_SORT,
    NONE
}
