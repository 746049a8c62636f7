package com.valsazo.http.base.tool.lib_hlyj_base.camera;

/**
 * Login request: a phone with its SMS code, or the openId of a WeChat authorisation; oaid names the
 * device.
 */
public class LoginBean {
    private final String phone;
    private final String code;
    private final String openId;
    private final String oaid;

    public LoginBean(String phone, String code, String openId, String oaid) {
        this.phone = phone;
        this.code = code;
        this.openId = openId;
        this.oaid = oaid;
    }
}
