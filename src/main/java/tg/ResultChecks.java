package tg;

/**
 * Result checks for the continuations written out by hand (the runtime's ResultKt facade).
 */
public final class ResultChecks {

    private ResultChecks() {
    }

    /** Throws the exception a failed result carries; a plain value passes. */
    public static void y(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
