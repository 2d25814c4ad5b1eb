package text.input;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for linked states, each with an optional parent; subclasses define transition per input
 * character, while defaultTransition returns null unless overridden.
 */
public abstract class MaskState {
    public final MaskState parent;

    public MaskState(MaskState state) {
        this.parent = state;
    }

    public StateTransition defaultTransition() {
        return null;
    }

    public abstract StateTransition transition(char character);

    public MaskState requireParent() {
        MaskState state = this.parent;
        if (state != null) {
            return state;
        }
        // A missing parent throws here rather than returning null.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public abstract String toString();
}
