/*
 * Carries a failed server answer through Volley's error path, keeping the server's numbers and
 * body next to the message. status and errorCode stay 0 until they are set.
 */
package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/** A server answer that was not a success: HTTP-level status, the server's error code, message and raw response. */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;
    private String response;

    public CommonServerError() {
    }

    public CommonServerError(String message) {
        super(message);
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // The class's own message wins, and when it is null the inherited one is used. After the
        // no-argument constructor and setMessage("x"), this returns x.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // Uses getMessage, so the same fallback applies to the printed message.
        return "CommonServerError{status=" + status + ", errorCode=" + errorCode + ", message=" + getMessage()
                + ", response=" + response + "}";
    }
}
