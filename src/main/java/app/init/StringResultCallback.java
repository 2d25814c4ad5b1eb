/*
 * Single-method callback that takes the one string result of ApplicationInitializer.initialize.
 */
package app.init;

public interface StringResultCallback {
    void onResult(String string);
}
