package com.app.zzqx.bean;

/**
 * A system member a post can be published as (member/sys_member); handed back to the publishing
 * screen as JSON.
 */
public class BBSChooseBean {

    private String member_id;
    private String realname;
    private String headimg;

    public String getMember_id() {
        return member_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
