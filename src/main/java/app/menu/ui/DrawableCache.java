/*
 * Keeps drawables by string key in insertion order and empties the map when the CacheManager.Cache
 * clear hook is called.
 */
package app.menu.ui;

import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util4.CacheManager;

public final class DrawableCache implements CacheManager.Cache {

    public final Map<String, Drawable> drawables;

    public DrawableCache() {
        this.drawables = new LinkedHashMap<>();
    }

    @Override
    public void clear() {
        this.drawables.clear();
    }
}
