package com.valsazo.http.base.tool.lib_hlyj_base.camera;

/**
 * A login: the user's token, phone (for a phone login or a bound phone) and WeChat nickname (for a
 * WeChat login).
 */
public class LoginResultBean {
    private String token;
    private String phone;
    private String nickname;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
