/*
 * Checked exception whose message comes from its constructor argument; only the message-and-code
 * constructor sets the stored code and message, so the other constructors leave -1 and "unknown
 * error".
 */
package com.zensadex.beaconstac.core;

public class MSException extends Exception {

    private String errorMessage = "unknown error";

    private int errorCode = -1;

    public MSException(Object error) {
        // A null error throws NullPointerException from toString here.
        super(error.toString());
    }

    public MSException(String desc) {
        super(desc);
    }

    public MSException(String message, int errorCode) {
        super(message);
        this.errorMessage = message;
        this.errorCode = errorCode;
    }

    public MSException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
