// Stand-in for Firebase's LibraryVersionComponent: library versions read from the app context.
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    /** Reads a version string from a context value. */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
