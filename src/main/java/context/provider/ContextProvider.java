/*
 * Supplies an Android Context to code that needs one but holds none.
 */
package context.provider;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
