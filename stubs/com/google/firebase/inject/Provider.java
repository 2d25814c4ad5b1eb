// Stand-in for Firebase's inject.Provider: a value handed out on get().
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
