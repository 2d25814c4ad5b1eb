/*
 * Singleton function that returns null for every input, so CardPresenterSelector's default
 * override always defers to its built-in selection.
 */
package app.leanback.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullPresenterSelector extends Lambda implements Function1 {
    public static final NullPresenterSelector INSTANCE = new NullPresenterSelector();

    public NullPresenterSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return null;
    }
}
