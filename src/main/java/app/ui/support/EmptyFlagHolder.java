/*
 * Accepts a BehaviorValue of Booleans but neither stores nor reads it, so the class has no state.
 */
package app.ui.support;

import subjects.BehaviorValue;

public final class EmptyFlagHolder {
    public EmptyFlagHolder(BehaviorValue<Boolean> isAuthorized) {
    }
}
