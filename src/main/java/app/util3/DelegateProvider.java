/*
 * Provider whose target is wired once after construction: setDelegate casts the given Provider to
 * this class and installs the delegate, throwing if one is already set, and get throws until then.
 */
package app.util3;

import javax.inject.Provider;

public final class DelegateProvider<T> implements Provider<T> {
    public Provider<T> delegate;

    public static <T> void setDelegate(Provider<T> delegateProvider, Provider<T> delegate) {

        DelegateProvider<T> delegateProviderImpl = (DelegateProvider<T>) delegateProvider;

        if (delegateProviderImpl.delegate != null) {
            throw new IllegalStateException();
        }
        delegateProviderImpl.delegate = delegate;
    }

    @Override
    public T get() {
        if (this.delegate == null) {
            throw new IllegalStateException();
        }

        return this.delegate.get();
    }
}
