/*
 * A callback that receives a single URL string through onUrl.
 */
package app.targetlink;

public interface StringListener {
    void onUrl(String url);
}
