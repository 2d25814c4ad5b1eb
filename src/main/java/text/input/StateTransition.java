package text.input;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of MaskState.transition. Only state is checked for null; character and accent may be null.
 */
public final class StateTransition {
    public final MaskState state;
    public final Character accent;
    public final Character character;
    public final boolean combining;

    public StateTransition(MaskState state, Character character, boolean combining, Character accent) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        this.state = state;
        this.character = character;
        this.combining = combining;
        this.accent = accent;
    }
}
