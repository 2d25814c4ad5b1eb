/*
 * A result of a profile switch: a success flag plus an optional push message, with equality, hash
 * and text form based on both.
 */
package pin;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.push.PushMessage;

public final class SwitchProfileResult {

    public final boolean success;

    public final PushMessage pushMessage;

    public SwitchProfileResult(boolean success, PushMessage pushMessage) {
        this.success = success;
        this.pushMessage = pushMessage;
    }

    public SwitchProfileResult(boolean success, PushMessage pushMessage, int mask) {
        // Both branches of the conditional give null, so this form stores no message whatever the
        // mask or pushMessage argument.
        PushMessage actualPushMessage = (mask & 2) != 0 ? null : null;
        this.success = success;
        this.pushMessage = actualPushMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchProfileResult)) {
            return false;
        }
        SwitchProfileResult other = (SwitchProfileResult) o;
        if (success != other.success) {
            return false;
        }
        if (!Intrinsics.areEqual(pushMessage, other.pushMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = success ? 1 : 0;
        // A null message counts as 0, so success with no message hashes to 31.
        return (hash * 31) + (pushMessage == null ? 0 : pushMessage.hashCode());
    }

    public String toString() {
        return "SwitchProfileResult(success=" + success + ", pushMessage=" + pushMessage + ')';
    }
}
