package cache;

import io.reactivex.functions.Function;

/**
 * Ends a refresh chain: whatever the last step loaded, the refresh went through, so it yields true.
 */
public final class VodCountriesMapper implements Function<Object, Boolean> {
    public static final VodCountriesMapper INSTANCE = new VodCountriesMapper();

    private VodCountriesMapper() {
    }

    @Override
    public Boolean apply(Object loaded) {
        return Boolean.TRUE;
    }
}
