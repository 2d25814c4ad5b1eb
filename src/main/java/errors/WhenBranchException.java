package errors;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown by an exhaustive when/switch over a sealed type when the value is of none of the known
 * subtypes. The int the decompiled callers pass is the default-argument mask of the Kotlin
 * constructor call (message and cause left out), so the exception carries neither.
 */
public final class WhenBranchException extends NoWhenBranchMatchedException {

    public WhenBranchException() {
        super();
    }

    public WhenBranchException(int defaultsMask) {
        super();
    }
}
