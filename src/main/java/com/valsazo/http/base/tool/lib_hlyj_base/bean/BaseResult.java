package com.valsazo.http.base.tool.lib_hlyj_base.bean;

/**
 * The backend's answer: a status (200 is success), a message and the data.
 */
public class BaseResult<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}
