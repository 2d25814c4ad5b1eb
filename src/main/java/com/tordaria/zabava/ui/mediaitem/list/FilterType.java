/*
 * The kinds of filter a media item list can hold, including an empty NONE kind.
 */
package com.tordaria.zabava.ui.mediaitem.list;

public enum FilterType {
    GENRE,
    COUNTRY,
    YEAR,
    SORT,
    NONE,
    MY_COLLECTION_FILTER
}
