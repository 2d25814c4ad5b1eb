package context.provider;

import android.content.Context;

/**
 * What a component that needs only the application Context takes from its parent graph.
 */
public interface ContextDependencies {
    Context getContext();
}
