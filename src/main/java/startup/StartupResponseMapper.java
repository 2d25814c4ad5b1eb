package startup;

import io.reactivex.functions.Function;
import kotlin.Pair;

/**
 * Keeps the response of an earlier step and pairs it with what the next step loaded: (earlier, loaded).
 */
public final class StartupResponseMapper implements Function<Object, Pair<Object, Object>> {
    public final Object response;

    public StartupResponseMapper(Object response) {
        this.response = response;
    }

    @Override
    public Pair<Object, Object> apply(Object loaded) {
        return new Pair<>(this.response, loaded);
    }
}
