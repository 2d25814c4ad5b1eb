package app.util.bundle;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * @param <T> - Type of wrapper value
 * Container holding a value that may be absent.
 */
public final class MaybeValue<T> {
    /**
     * Null means empty. A present value is never null, because the one-argument constructor
     * rejects null.
     */
    public final T value;

    /**
     * Creates empty {@link MaybeValue} instance
     */
    public MaybeValue() {
        value = null;
    }

    /**
     * Creates new instance of {@link MaybeValue}
     * @param value - wrapped value, must be not null
     */
    public MaybeValue(T value) {
        Objects.requireNonNull(value, "value for optional is empty.");
        this.value = value;
    }

    /**
     * Wraps value to {@link MaybeValue} container,
     * <p/>
     * if wrapped value is null then an empty container will be returned,
     * otherwise new container with given value returned
     * @param value - nullable wrapped value
     * @return wrapper container
     */
    public static <T> MaybeValue<T> of(T value) {
        // Use this instead of the one-argument constructor when the value may be null, since that
        // constructor throws on null.
        if (value == null) {
            return new MaybeValue<>();
        } else {
            return new MaybeValue<>(value);
        }
    }

    /**
     * @return wrapped value or throw {@link NoSuchElementException} if wrapped value is null
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * @return return true if wrapped value is not null, false otherwise
     */
    public boolean isPresent() {
        return value != null;
    }
}
