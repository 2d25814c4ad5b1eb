package appupdate;

/** Collects the module of the in-app update component before the component is built. */
public final class ComponentBuilder {
    /** Which component this builder makes (the callers pass their component's number). */
    public final int kind;
    /** The module set so far; null until set. */
    public Object module;

    public ComponentBuilder(int kind) {
        this.kind = kind;
    }
}
