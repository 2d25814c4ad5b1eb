// Stand-in for Firebase's DataEncoder: turns a value into its encoded text.
package com.google.firebase.encoders;

public interface DataEncoder {
    String encode(Object value);
}
