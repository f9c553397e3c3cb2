package com.app.zzqx.bean;

import java.util.List;

/**
 * Reply of the daily sign-in. The first element of data is the number of points earned, as a
 * String; data may be missing or empty.
 */
public class MemberSignBean {

    private int errno;
    private String errmsg;
    private List<String> data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<String> getData() {
        return data;
    }
}
