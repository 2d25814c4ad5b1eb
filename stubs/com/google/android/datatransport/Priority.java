// Stand-in for the data transport's Priority: how urgently events of a context are sent.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
