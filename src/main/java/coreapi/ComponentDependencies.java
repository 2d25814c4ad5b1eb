package coreapi;

/**
 * A component dependency: the core dependencies the bank card component is built from. The registered component object implements it; the dependent
 * component only keeps it.
 */
public interface ComponentDependencies {
}
