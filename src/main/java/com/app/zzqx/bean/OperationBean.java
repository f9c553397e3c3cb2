package com.app.zzqx.bean;

/**
 * Reply of a plain action (comment, collect, report, letter, profile save, health report):
 * errno 0 means done, errmsg explains a refusal (for example a comment held for review or a
 * muted user).
 */
public class OperationBean {

    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
