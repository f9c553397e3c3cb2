package com.app.zzqx.bean;

/**
 * Reply of member/password (change the password with the old one). errno 0 means changed,
 * otherwise errmsg is shown.
 */
public class ModifyOldPsdBean {

    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
