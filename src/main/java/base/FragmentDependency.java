package base;

/**
 * A dependency the guided-step fragments take from the app component; they only keep it.
 */
public interface FragmentDependency {
}
