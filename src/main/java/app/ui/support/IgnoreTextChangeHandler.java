/*
 * A one-argument Kotlin function that checks its argument is a non-null String and otherwise does
 * nothing, returning Unit. EditTextWatcher uses its shared INSTANCE as the default text-change
 * callback.
 */
package app.ui.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class IgnoreTextChangeHandler extends Lambda implements Function1 {
    public static final IgnoreTextChangeHandler INSTANCE = new IgnoreTextChangeHandler();

    public IgnoreTextChangeHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails at the cast, and a null one fails the not-null check.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        return Unit.INSTANCE;
    }
}
