package com.app.zzqx.bean;

/**
 * Reply of empower/login (password, SMS, WeChat and QQ sign-in). Only errno and errmsg are read:
 * errno 0 means signed in, otherwise errmsg is shown.
 */
public class LoginBean {

    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
