/*
 * A leanback HeaderItem that also carries an icon URL; a null name or iconUrl is rejected with an
 * exception after the super call.
 */
package app.leanback.presenter;

import androidx.leanback.widget.HeaderItem;

import kotlin.jvm.internal.Intrinsics;

public final class IconItem extends HeaderItem {

    public final String iconUrl;

    public IconItem(long id, String name, String iconUrl) {
        super(id, name);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.iconUrl = iconUrl;
    }
}
