// Stand-in for the data transport's Clock: the time source the runtime reads.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}
