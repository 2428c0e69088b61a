/*
 * Carries a failed server answer through Volley's error path. The server's numeric code is set
 * after construction, and the message can be replaced later.
 */
package com.talratra.guang.base.net;

import com.android.volley.VolleyError;

/** A server answer that was not a success: the server's error code and message. */
public class YGServerError extends VolleyError {
    private int errorCode;
    private String message;

    public YGServerError() {
    }

    public YGServerError(String message) {
        super(message);
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // A message given to the constructor or to setMessage wins. When none was given, Volley's
        // own message is returned.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
