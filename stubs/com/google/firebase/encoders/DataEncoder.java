// Stand-in for Firebase's DataEncoder: turns a value into its encoded text.
package com.google.firebase.encoders;

public interface DataEncoder {
    String encode(Object value);

    /** Writes the encoded value to the writer. */
    default void encode(Object value, java.io.Writer writer) throws java.io.IOException {
        writer.write(encode(value));
    }
}
