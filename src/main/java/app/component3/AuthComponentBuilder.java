package app.component3;

/**
 * Tag type of a generated component's constructor: it only picks that constructor, callers pass
 * null, and no instance is ever made.
 */
public final class AuthComponentBuilder {
    private AuthComponentBuilder() {
    }
}
