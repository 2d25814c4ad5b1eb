package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class DescriptionPresenterBase implements FacetLookup {
    public Map<Class, Object> a_5;

    public abstract static class b_2 {
        public abstract void a(a_2 viewHolder);
    }

    public static class a_2 implements FacetLookup {
        public final View a;

        public a_2(View view) {
            this.a = view;
        }

        @Override
        public final Object a(Class<?> type) {
            return null;
        }
    }

    // Cancels running animations on the view and, recursively, on its children.
    public static void b(View view) {
        if (view != null && view.hasTransientState()) {
            view.animate().cancel();
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                // Stops early once the parent's transient state clears, since cancelling a child
                // can clear it.
                for (int i = 0; view.hasTransientState() && i < childCount; i++) {
                    b(viewGroup.getChildAt(i));
                }
            }
        }
    }

    public abstract void e(a_2 viewHolder, Object item);

    public abstract a_2 f(ViewGroup parent);

    public abstract void g(a_2 viewHolder);

    public void h(a_2 viewHolder) {
    }

    /**
     * Cancels any running animations before the holder is reused.
     */
    public void i(a_2 viewHolder) {
        b(viewHolder.a);
    }

    public void j(a_2 viewHolder, View.OnClickListener listener) {
        viewHolder.a.setOnClickListener(listener);
    }

    @Override
    public final Object a(Class<?> type) {
        Map<Class, Object> map = this.a_5;
        // Null when no map was set or the type has no entry.
        if (map == null) {
            return null;
        }
        return map.get(type);
    }
}
