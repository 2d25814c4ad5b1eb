package app.util4;

/**
 * Mutable holder for a single enabled flag, which starts as false.
 */
public final class FocusState {

	public boolean enabled;
}
