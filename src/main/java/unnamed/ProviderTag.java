package unnamed;

/**
 * The tag parameter of a provider constructor, which tells it apart from other constructors of
 * the same arguments; callers pass null.
 */
public final class ProviderTag {
    private ProviderTag() {
    }
}
