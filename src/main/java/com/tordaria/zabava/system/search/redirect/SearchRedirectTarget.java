/*
 * Kinds of search item that createRedirectKey writes as the key prefix.
 */
package com.tordaria.zabava.system.search.redirect;

public enum SearchRedirectTarget {
    MEDIA_ITEM,
    EPG,
    CHANNEL,
    SERVICE
}
