package com.app.zzqx.bean;

/**
 * Reply telling whether the member has filed the personal material the health report needs.
 */
public class UserInfoStatusBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean has_material;

        public boolean isHas_material() {
            return has_material;
        }
    }
}
