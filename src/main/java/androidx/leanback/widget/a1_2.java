package androidx.leanback.widget;

/**
 * Looks an object up by class; callers cast the result.
 */
public interface a1_2 {
    Object a(Class<?> cls);
}
