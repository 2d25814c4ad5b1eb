package components;

/**
 * A screen or the application that owns a DI component: the component registry builds it through
 * createComponent() and keeps it under getComponentKey() until the owner finishes for good.
 */
public interface ComponentOwner<T> {
    T createComponent();

    default String getComponentKey() {
        return getClass().toString();
    }

    /** True: the component stays registered when the owner finishes; false: it is dropped then. */
    default boolean shouldKeepComponent() {
        return false;
    }
}
