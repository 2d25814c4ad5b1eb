package markers;

/**
 * Parameter type that only tells apart constructors of a multi-purpose factory with otherwise equal
 * parameter lists; callers pass null, so it is never instantiated.
 */
public final class SyntheticMarkerD {
    private SyntheticMarkerD() {
    }
}
