/*
 * Exception that carries an optional integer error code, -1 unless given; ScanService compares
 * these codes so it reports each new error only once.
 */
package com.zensadex.beaconstac.scanner;

public class ScannerException extends RuntimeException {

    private int errorCode = -1;

    public ScannerException(String detailMessage) {
        super(detailMessage);
    }

    public ScannerException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public ScannerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
