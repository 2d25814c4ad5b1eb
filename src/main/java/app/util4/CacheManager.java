package app.util4;

import java.util.ArrayList;
import java.util.Iterator;

public final class CacheManager {

    public final ArrayList<Clearable> clearables = new ArrayList();

    /**
     * Calls clear on each registered item in list order. The list itself is kept.
     */
    public final void clearAll() {

        Iterator it = clearables.iterator();
        while (it.hasNext()) {
            ((Clearable) it.next()).clear();
        }
    }

    public interface Clearable {

        void clear();
    }
}
