/*
 * Stand-in for the QuickBlox chat SDK, a sign-in and chat service that is not rebuilt here.
 */
package com.quickblox.core.exception;

/**
 * Lacks QuickBlox's getErrors() list.
 */
public class QBResponseException extends Exception {
    private final int httpStatusCode;

    public QBResponseException(int httpStatusCode, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
