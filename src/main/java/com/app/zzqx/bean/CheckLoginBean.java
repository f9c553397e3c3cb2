package com.app.zzqx.bean;

/**
 * Whole reply of empower/overview {type:"check_login"}: errno 0 with data.is_login, errno 4 for an
 * expired token.
 */
public class CheckLoginBean {

    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean is_login;

        public boolean isIs_login() {
            return is_login;
        }
    }
}
