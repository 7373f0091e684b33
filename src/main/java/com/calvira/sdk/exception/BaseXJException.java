/*
 * Checked exception carrying a message and an optional numeric code; simpleMsg always equals the
 * message passed in.
 */
package com.calvira.sdk.exception;

/**
 * 描述:SDK异常，带错误码和简要信息
 */
public class BaseXJException extends Exception {

    private static final long serialVersionUID = -4620335327398163710L;

    private int code;

    private String simpleMsg;

    public BaseXJException(String msg) {
        super(msg);
        // The one-argument form leaves code at its default of 0.
        this.simpleMsg = msg;
    }

    public BaseXJException(int code, String msg) {
        super(msg);
        this.code = code;
        this.simpleMsg = msg;
    }

    public String getSimpleMsg() {
        return simpleMsg;
    }
}
