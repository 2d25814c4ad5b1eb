package app.lifecycle;

import app.converter.ResponsePair;

public final class ComponentCleanupHolder {
    /**
     * One shared registrar, wrapped in a response pair when the class loads.
     */
    public static final ResponsePair instance =
            new ResponsePair<>(new ComponentCleanupRegistrar());
}
