package com.app.zzqx.bean;

import java.util.List;

/**
 * Reply of emailBox/my_email: one page of the letters the member has written.
 */
public class TouSuHuiFuBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AnswerTabulationBean> list;

        public List<AnswerTabulationBean> getList() {
            return list;
        }

        /**
         * One letter; its id opens the letter's detail, its title and date name it in the list.
         */
        public static class AnswerTabulationBean {
            private String id;
            private String title;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
