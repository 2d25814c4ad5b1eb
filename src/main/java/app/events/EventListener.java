/*
 * Single-method callback that hands a VodSplashInfo to its implementer.
 */
package app.events;

import app.vodsplash.VodSplashInfo;

public interface EventListener {
    void onEvent(VodSplashInfo vodSplashInfo);
}
