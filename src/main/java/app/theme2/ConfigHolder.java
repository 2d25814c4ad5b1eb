/*
 * Holds one shared AppComponent in a volatile static, so a reassignment on one thread is visible
 * to readers on other threads.
 */
package app.theme2;

import component.AppComponent;

public final class ConfigHolder {
    public static volatile AppComponent config = new AppComponent(2);
}
