/*
 * Subclasses pick a description presenter per item; b() returns null unless overridden.
 */
package androidx.leanback.widget;

public abstract class DescriptionPresenterSelector {
    public abstract DescriptionPresenterBase a(Object item);

    public DescriptionPresenterBase[] b() {
        return null;
    }
}
