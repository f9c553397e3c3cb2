package com.app.zzqx.bean;

/**
 * Every backend reply: {errno, errmsg, data}. errno 0 is success, 5 means the user must log in again.
 */
public class BaseBean<T> {

    private int errno;
    private String errmsg;
    private T data;

    public BaseBean() {
    }

    public BaseBean(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccessful() {
        return errno == 0;
    }

    public boolean isAgainLogin() {
        return errno == 5;
    }
}
