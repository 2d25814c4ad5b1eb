/*
 * Wraps an Android Context; the constructor stores the given context whatever the int argument is,
 * since both switch branches assign it.
 */
package app.datefield;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context, int i10) {
        switch (i10) {
            default:
                this.context = context;
                return;
            case 1:
                this.context = context;
                return;
        }
    }
}
