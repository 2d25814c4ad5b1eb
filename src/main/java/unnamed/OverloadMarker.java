package unnamed;

/**
 * Parameter type that tells apart two constructors with otherwise equal parameters; callers pass
 * null.
 */
public final class OverloadMarker {
    private OverloadMarker() {
    }
}
