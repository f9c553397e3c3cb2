package com.app.zzqx.bean;

/**
 * Whole reply of member/password {type:"check"}: whether the member has set a password.
 */
public class GetIsSetPsdBean {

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

        private boolean has_password;

        public boolean isHas_password() {
            return has_password;
        }
    }
}
