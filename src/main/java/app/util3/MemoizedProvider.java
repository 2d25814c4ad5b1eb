package app.util3;

import javax.inject.Provider;

/**
 * Wraps a provider so that its value is created once, on the first get(), and the same instance is
 * returned afterwards (double-checked, safe across threads). The source provider is dropped once it
 * has produced the value.
 */
public final class MemoizedProvider<T> implements Provider<T> {
    /** Marks a value that was not created yet. */
    public static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    public MemoizedProvider(Provider<T> provider) {
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
