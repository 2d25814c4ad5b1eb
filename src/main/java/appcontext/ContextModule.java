package appcontext;

import android.content.Context;

/**
 * Module that hands the Context it was built with to the component's context binding.
 */
public final class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
