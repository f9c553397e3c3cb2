package com.app.zzqx.beanBus;

/**
 * Carries the authorisation code of a WeChat login from the WeChat callback screen to the login
 * screen.
 */
public class WxLogin {

    private String code;

    public WxLogin(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
