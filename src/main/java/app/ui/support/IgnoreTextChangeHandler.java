package app.ui.support;

import core.Unit;
import functions.Function1;
import internal.Lambda;
import runtime.Intrinsics;

public final class IgnoreTextChangeHandler extends Lambda implements Function1 {
    public static final IgnoreTextChangeHandler INSTANCE = new IgnoreTextChangeHandler();

    public IgnoreTextChangeHandler() {
        super(1);
    }

    /**
     * No-op text callback; it still rejects a null string before returning.
     */
    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "it");
        return Unit.INSTANCE;
    }
}
