package app.ui.support;

import subjects.BehaviorValue;

public final class FlagHolder2 {
    /**
     * The argument is neither stored nor read.
     */
    public FlagHolder2(BehaviorValue<Boolean> isAuthorized) {
    }
}
