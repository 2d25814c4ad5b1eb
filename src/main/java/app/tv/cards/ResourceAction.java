/*
 * Action whose icon and first label come from resource ids; the base constructor gets an empty
 * label, which the resource string then replaces.
 */
package app.tv.cards;

import android.content.Context;

import androidx.leanback.widget.Action;

import compat.ResourceColors;

public abstract class ResourceAction extends Action {
    public ResourceAction(Context context, long id, int iconRes, int labelRes) {
        super(id, "", null, null);
        Object obj = ResourceColors.lock;
        setIcon(ResourceColors.ResourceLoader.getDrawable(context, iconRes));
        setLabel1(context.getString(labelRes));
    }
}
