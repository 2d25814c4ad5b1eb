package navigation;

import vl.a_2;

public final class NavigatorProvider implements a_2 {
    @Override
    public Object get() {
        // A new ActivityNavigator is built on every call; only the provider itself is shared.
        return new ActivityNavigator();
    }

    public static final class SingletonHolder {
        public static final NavigatorProvider INSTANCE = new NavigatorProvider();
    }
}
