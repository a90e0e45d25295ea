package com.calsalix.lib_trackz.bean;

/**
 * The tracking server's answer: code 100 is success, message says why otherwise.
 */
public class BaseTrackResponse<T> {
    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "BaseTrackResponse{code=" + code + ", message='" + message + "', content=" + content + '}';
    }
}
