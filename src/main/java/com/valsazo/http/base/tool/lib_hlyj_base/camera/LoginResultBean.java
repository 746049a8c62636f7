package com.valsazo.http.base.tool.lib_hlyj_base.camera;

public class LoginResultBean {
    private String token;
    private String phone;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}
