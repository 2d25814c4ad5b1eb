package core;

import java.io.Serializable;

/**
 * The outcome of an operation: either a success value or a {@link Failure} holding the error (the
 * shape of Kotlin's Result, which Java cannot build). Also used as a one-shot message wrapper
 * around a value.
 */
public final class ResultUtils<T> implements Serializable {
    /** The success value, or a Failure. */
    public final Object value;

    public ResultUtils(Object value) {
        this.value = value;
    }

    public boolean isSuccess() {
        return !(value instanceof Failure);
    }

    public boolean isFailure() {
        return value instanceof Failure;
    }

    @SuppressWarnings("unchecked")
    public T getOrNull() {
        return isFailure() ? null : (T) value;
    }

    public Throwable exceptionOrNull() {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResultUtils && java.util.Objects.equals(value, ((ResultUtils<?>) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value instanceof Failure ? value.toString() : "Success(" + value + ')';
    }

    /** A failed outcome. */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Failure && java.util.Objects.equals(exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ')';
        }
    }
}
