package com.valsazo.http.base.tool.lib_hlyj_base.camera;

/**
 * The user's VIP state: isVip is 1 for a VIP. Callers read it both as a field and as isVip().
 */
public class UserInfoResultBean {
    public int isVip;

    public int isVip() {
        return isVip;
    }
}
