package com.app.zzqx.bean;

/**
 * Reply of member/autograph, both when reading and when saving the personal signature. When
 * reading, data.content is the current signature.
 */
public class PersonalSignatureBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
