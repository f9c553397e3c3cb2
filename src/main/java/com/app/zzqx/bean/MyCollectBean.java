/*
 * Holds the parsed reply of the collect list: an errno status and a DataBean that wraps the list
 * of collected-article rows. The class has no setters, so its values come only from reading the
 * reply into these fields, and callers only read them.
 */
package com.app.zzqx.bean;

import java.util.List;

/**
 * Reply of article/gain_collect: one page of the member's collected articles.
 */
public class MyCollectBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is null when the reply has no collect_tabulation, so callers must check it before
         * iterating.
         */
        private List<CollectTabulationBean> collect_tabulation;

        public List<CollectTabulationBean> getCollect_tabulation() {
            return collect_tabulation;
        }

        /**
         * One collected article: id is the article id, cover a full image URL.
         */
        public static class CollectTabulationBean {
            /**
             * id is an int here, while the other article rows use long ids.
             */
            private int id;
            private String title;
            private String author;
            private String collect_time;
            private String cover;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getCollect_time() {
                return collect_time;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
