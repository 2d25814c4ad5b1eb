/*
 * javax.inject Provider that returns a new ActivityNavigator on every get().
 */
package navigation;

import javax.inject.Provider;

public final class NavigatorProvider implements Provider {
    @Override
    public Object get() {
        return new ActivityNavigator();
    }

    /**
     * Holds the one shared provider instance.
     */
    public static final class SingletonHolder {
        public static final NavigatorProvider INSTANCE = new NavigatorProvider();
    }
}
