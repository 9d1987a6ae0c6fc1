/*
 * Plain mutable holder with no checks: title and error stay null and the timeout flag false until
 * set; VolleyRequestTest shows the flag true only for a TimeoutError.
 */
package com.galnetor.freedishremote;

/**
 * The error that VolleyErrorHelper hands to callers: a title, a message and whether it was a
 * timeout.
 */
public class NvyError {
    private String title;
    private String error;
    private boolean isTimeout;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getError() {
        return error;
    }
    public void setError(String error) {
        this.error = error;
    }
    public boolean isTimeout() {
        return isTimeout;
    }
    public void setIsTimeout(boolean isTimeout) {
        this.isTimeout = isTimeout;
    }
}
