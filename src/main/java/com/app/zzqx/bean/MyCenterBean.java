package com.app.zzqx.bean;

/**
 * Reply of member/overview: the signed-in member's account summary. The is_* flags are 1 for
 * yes and 0 for no; integral (points) is a String for setText. errno 5 means not logged in.
 * DataBean alone is also read through BaseBean (member/overview, index/attestation).
 */
public class MyCenterBean {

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
        private int is_bind_phone;
        private int is_admin;
        private int is_sign;
        private int is_bind_wx;
        private int is_bind_qq;
        private String integral;
        private String invitation_code;
        private String member_id;
        private String realname;
        /** Personal signature; the server always sends it, as "" when unset. */
        private String autograph;
        private String portrait;
        private String phone;

        public int getIs_bind_phone() {
            return is_bind_phone;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public int getIs_bind_wx() {
            return is_bind_wx;
        }

        public void setIs_bind_wx(int is_bind_wx) {
            this.is_bind_wx = is_bind_wx;
        }

        public int getIs_bind_qq() {
            return is_bind_qq;
        }

        public void setIs_bind_qq(int is_bind_qq) {
            this.is_bind_qq = is_bind_qq;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getRealname() {
            return realname;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPhone() {
            return phone;
        }
    }
}
