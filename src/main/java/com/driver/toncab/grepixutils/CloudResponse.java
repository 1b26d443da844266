package com.driver.toncab.grepixutils;

/**
 * The outcome of an app-server answer: whether its status is OK, and its message.
 */
public class CloudResponse {
    private final boolean status;
    private final String error;

    /**
     * status is true only for an OK answer. error is "" when the answer could not be read.
     */
    public CloudResponse(boolean status, String error) {
        this.status = status;
        this.error = error;
    }

    public boolean isStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
