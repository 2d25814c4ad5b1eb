/*
 * Single-method lookup that maps a Class to some Object.
 */
package androidx.leanback.widget;

public interface FacetLookup {
    Object a(Class<?> cls);
}
