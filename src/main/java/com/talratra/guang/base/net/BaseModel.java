/*
 * The success flag and the server code every parsed answer carries. Both stay false and 0 until
 * set, so an answer without them reads as unsuccessful.
 */
package com.talratra.guang.base.net;

/** The base of the models a server answer is parsed into: whether it succeeded and the server's code. */
public class BaseModel {
    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
