/*
 * Base for presenters of description views, where each holder wraps one root View. Subclasses
 * supply f, which returns a holder for a parent, e, which takes a holder and an item, and g. The
 * optional hook h does nothing by default. i cancels running animations across the holder's whole
 * view tree through b, and j puts a click listener on the holder's root view. The presenter and
 * its holders both answer class-keyed lookups, and the presenter serves them from the map a_5.
 */
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class DescriptionPresenterBase implements FacetLookup {
    /**
     * Lookup table for a(Class); while it is null, every lookup returns null.
     */
    public Map<Class, Object> a_5;

    public abstract static class ViewHolderTask {
        public abstract void a(ViewHolder viewHolder);
    }

    public static class ViewHolder implements FacetLookup {
        public final View a;

        public ViewHolder(View view) {
            this.a = view;
        }

        @Override
        public final Object a(Class<?> type) {
            return null;
        }
    }

    // Cancels running animations on the view and, recursively, on its children.
    public static void b(View view) {
        // Null views and views without transient state are skipped together with their whole
        // subtree.
        if (view != null && view.hasTransientState()) {
            view.animate().cancel();
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                // The parent's transient state is checked again before each child, so the loop
                // stops early once that state is cleared.
                for (int i = 0; view.hasTransientState() && i < childCount; i++) {
                    b(viewGroup.getChildAt(i));
                }
            }
        }
    }

    public abstract void e(ViewHolder viewHolder, Object item);

    public abstract ViewHolder f(ViewGroup parent);

    public abstract void g(ViewHolder viewHolder);

    public void h(ViewHolder viewHolder) {
    }

    public void i(ViewHolder viewHolder) {
        b(viewHolder.a);
    }

    public void j(ViewHolder viewHolder, View.OnClickListener listener) {
        viewHolder.a.setOnClickListener(listener);
    }

    @Override
    public final Object a(Class<?> type) {
        Map<Class, Object> map = this.a_5;
        if (map == null) {
            return null;
        }
        return map.get(type);
    }
}
