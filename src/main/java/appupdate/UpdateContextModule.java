package appupdate;

import android.content.Context;

/** Gives the in-app update component its context (the application's, where there is one). */
public final class UpdateContextModule {
    public final Context context;
    /** Which binding of the module this is; 0: the context binding. */
    public final int kind;

    public UpdateContextModule(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public Context getContext() {
        return this.context;
    }
}
