package com.midezo.face.common.base;

/**
 * The face server's answer: code 200 is success, msg says why otherwise.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
