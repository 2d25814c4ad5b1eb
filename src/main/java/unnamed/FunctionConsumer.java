package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Rx consumer that hands each value to a Kotlin function: a Function1 gets the value, a Function0
 * is just called. kind tells the call sites apart and does not change what accept does.
 */
public final class FunctionConsumer implements Consumer<Object> {
    public final Object function;
    public final int kind;

    public FunctionConsumer(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        if (this.function instanceof Function1) {
            ((Function1<Object, ?>) this.function).invoke(value);
        } else {
            ((Function0<?>) this.function).invoke();
        }
    }
}
