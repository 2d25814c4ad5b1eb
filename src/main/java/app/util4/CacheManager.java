package app.util4;

import java.util.ArrayList;
import java.util.Iterator;

public final class CacheManager implements app.common.contracts.ResponseCache {

    public final ArrayList<Cache> clearables = new ArrayList();

    /** The same list as clearables, under the names the repositories use. */
    public final ArrayList<Cache> stores = clearables;
    public final ArrayList<Cache> storeHolders = clearables;
    public final ArrayList<Cache> holders = clearables;
    public final ArrayList<Cache> listeners = clearables;

    /**
     * Calls clear on each registered item in list order. The list itself is kept.
     */
    public final void clearAll() {

        Iterator it = clearables.iterator();
        while (it.hasNext()) {
            ((Cache) it.next()).clear();
        }
    }

    public final void clear() {
        clearAll();
    }

    public final void register(Cache cache) {
        if (!clearables.contains(cache)) {
            clearables.add(cache);
        }
    }

    public interface Clearable extends Cache {

        void clear();
    }

    /** A cache that drops its content on clear(); register it to have clearAll() reach it. */
    public interface Cache {

        void clear();
    }
}
