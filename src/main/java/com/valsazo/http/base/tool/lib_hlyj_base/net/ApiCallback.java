package com.valsazo.http.base.tool.lib_hlyj_base.net;

/**
 * Answer of a backend call: onSuccess or onFailure, then onFinish.
 */
public interface ApiCallback<T> {
    void onSuccess(T t);

    void onFailure(String msg);

    void onFinish();
}
