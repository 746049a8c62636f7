package com.valsazo.http.base.tool.lib_hlyj_base.camera;

/**
 * Login request: a phone with its SMS code, or a WeChat authorisation code; oaid names the device.
 */
public class LoginBean {
    private final String phone;
    private final String code;
    private final String wxCode;
    private final String oaid;

    public LoginBean(String phone, String code, String wxCode, String oaid) {
        this.phone = phone;
        this.code = code;
        this.wxCode = wxCode;
        this.oaid = oaid;
    }
}
