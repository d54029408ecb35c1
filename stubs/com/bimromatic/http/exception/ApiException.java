/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * the error handed to onError, with a code. */
package com.bimromatic.http.exception;

public class ApiException extends Exception {

    /** Code used when no response came back (network failure). */
    public static final int NO_RESPONSE = -1;

    /** The HTTP status code, or NO_RESPONSE. */
    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
