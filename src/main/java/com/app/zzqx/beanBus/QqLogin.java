/*
 * Holds the QQ union id, name and head image passed in at construction; the setters can replace
 * each value later.
 */
package com.app.zzqx.beanBus;

public class QqLogin {

    private String qq_unionid;
    private String qq_heading;
    private String qq_name;



    /**
     * The argument order is union id, name, heading, which differs from the field order, so
     * callers must pass the name before the head image.
     */
    public QqLogin(String qq_unionid,String qq_name,String qq_heading ) {
        this.qq_unionid = qq_unionid;
        this.qq_name=qq_name;
        this.qq_heading=qq_heading;
    }


    public String getQq_unionid() {
        return qq_unionid;
    }

    public void setQq_unionid(String qq_unionid) {
        this.qq_unionid = qq_unionid;
    }

    public String getQq_name() {
        return qq_name;
    }

    public void setQq_name(String qq_name) {
        this.qq_name = qq_name;
    }

    public String getQq_heading() {
        return qq_heading;
    }

    public void setQq_heading(String qq_heading) {
        this.qq_heading = qq_heading;
    }
}
