/*
 * Single-method factory that builds an Android Bundle from parent and child category ids, either
 * of which may be null.
 */
package app.ui.events;

import android.os.Bundle;

public interface BundleFactory {
    Bundle createBundle(Integer parentCategoryId,
                        Integer childCategoryId);
}
