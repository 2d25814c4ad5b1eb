/*
 * Unchecked exception carrying a numeric error code and an optional list of details alongside its
 * message.
 */
package app.error;

import java.util.List;

import app.network.errors.WrappedRuntimeException;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Detail;

public final class ApiErrorException extends WrappedRuntimeException {

    private final List<Detail> details;
    private final int errorCode;

    public ApiErrorException(int i, String str, List<Detail> list) {
        super(str, null, 2);
        // Rejects a null message with an exception, after the superclass has been built.
        Intrinsics.checkNotNullParameter(str, "message");
        this.errorCode = i;
        this.details = list;
    }

    // Variant used when the details are left at their default.
    public ApiErrorException(int i, String str, List list, int mask) {
        super(str, null, 2);
        Intrinsics.checkNotNullParameter(str, "message");
        this.errorCode = i;
        // The list and mask arguments go unused here, so getDetails returns null for exceptions
        // built this way.
        this.details = null;
    }

    public final List<Detail> getDetails() {
        return this.details;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
