/*
 * Serializable abstract base of the splash info variants; its constructor ignores the marker.
 */
package app.vodsplash;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VodSplashInfo implements Serializable {
    public VodSplashInfo(DefaultConstructorMarker constructorMarker) {
    }
}
