package androidx.leanback.widget;

public interface FacetLookupAdapter {
    /**
     * Maps an int to a FacetLookup.
     */
    FacetLookup a(int i);
}
