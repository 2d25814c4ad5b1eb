package v2;

/**
 * Marks a fragment that never takes the back key itself (an overlay above the screen's own
 * fragment); activities that pass back to their topmost fragment skip it.
 */
public interface FragmentBackHandler {
}
