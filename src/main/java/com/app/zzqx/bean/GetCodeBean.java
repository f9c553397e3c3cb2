package com.app.zzqx.bean;

/**
 * Whole reply of empower/verify (SMS code sent): data.primary is the key that must be sent back
 * with the typed code.
 */
public class GetCodeBean {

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

        private String primary;

        public String getPrimary() {
            return primary;
        }
    }
}
