package app.util4;

import errors.WhenBranchException;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Either Some with a value or Empty. getValue returns null for Empty and for a Some holding null.
 */
public abstract class Optional<T> {

    public Optional() {
    }

    public final T getValue() {
        if (this instanceof Some) {
            return (T) ((Some) this).value;
        }
        if (this instanceof Empty) {
            return null;
        }
        // Any subclass other than Some or Empty throws here.
        throw new WhenBranchException(2);
    }

    /** The value, or null when empty; same as getValue. */
    public final T get() {
        return getValue();
    }

    /** The value, or null when empty; same as getValue. */
    public final T valueOrNull() {
        return getValue();
    }

    public Optional(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
