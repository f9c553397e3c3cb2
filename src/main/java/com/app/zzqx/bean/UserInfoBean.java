package com.app.zzqx.bean;

/**
 * Reply of member/detail when reading the profile. The avatar is headimg_suffix + headimg_path;
 * gender 2 is female, anything else male; birthday is "yyyy-MM-dd" or empty, never null.
 */
public class UserInfoBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headimg_suffix;
        private String headimg_path;
        private String realname;
        private int gender;
        private String birthday;
        private String card_number;

        public String getHeadimg_suffix() {
            return headimg_suffix;
        }

        public String getHeadimg_path() {
            return headimg_path;
        }

        public String getRealname() {
            return realname;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCard_number() {
            return card_number;
        }
    }
}
