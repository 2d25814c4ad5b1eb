// Stand-in for Google IMA's AdError: an ad failure with its type and code.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
    public enum AdErrorType { LOAD, PLAY }

    public enum AdErrorCode {
        /**
         * Only four of the library's error codes are defined in this stub.
         */
        INTERNAL_ERROR(-1), VAST_LOAD_TIMEOUT(301), VAST_EMPTY_RESPONSE(1009), UNKNOWN_ERROR(900);

        private final int number;

        AdErrorCode(int number) { this.number = number; }

        public int getErrorNumber() { return number; }
    }

    private final AdErrorType errorType;
    private final AdErrorCode errorCode;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public AdErrorType getErrorType() { return errorType; }

    public AdErrorCode getErrorCode() { return errorCode; }

    public int getErrorCodeNumber() { return errorCode.getErrorNumber(); }

    @Override public String toString() { return "AdError [errorType: " + errorType + ", errorCode: " + errorCode + ", message: " + getMessage() + "]"; }
}
