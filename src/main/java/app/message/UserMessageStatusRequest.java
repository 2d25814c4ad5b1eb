/*
 * Request body serialized by Gson, carrying a list of status strings and an optional list of poll
 * result integers; both are set once in the constructor and drive equality, hashing and the string
 * form.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class UserMessageStatusRequest {

    @SerializedName("status")
    private final List<String> status;

    @SerializedName("poll_result")
    private final List<Integer> pollResult;

    // The mask is ignored.
    public UserMessageStatusRequest(List<String> status, List<Integer> pollResult, int mask) {
        // The caller's lists are stored as given, so later changes to them show up in equals,
        // hashCode and toString.
        this.status = status;
        this.pollResult = pollResult;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserMessageStatusRequest)) {
            return false;
        }
        UserMessageStatusRequest that = (UserMessageStatusRequest) other;
        // Two requests with equal status lists and both pollResult values null are equal, since
        // areEqual treats two nulls as equal.
        return Intrinsics.areEqual(this.status, that.status) && Intrinsics.areEqual(this.pollResult, that.pollResult);
    }

    @Override
    public final int hashCode() {
        // status is hashed without a null check and must be non-null. pollResult adds 0 when
        // it is null.
        int result = this.status.hashCode() * 31;
        List<Integer> list = this.pollResult;
        return result + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final String toString() {
        return "UserMessageStatusRequest(status=" + this.status + ", pollResult=" + this.pollResult + ')';
    }
}
