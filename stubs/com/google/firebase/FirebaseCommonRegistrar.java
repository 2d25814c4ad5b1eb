// Stand-in for Firebase's FirebaseCommonRegistrar: only the helper that makes a value safe for a user-agent token.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The value with spaces and slashes replaced by underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
