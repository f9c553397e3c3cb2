package com.app.zzqx.bean;

import java.util.List;

/**
 * Reply of article/search: one page of results. A result of type 4 is a video played from its
 * video URL; any other type is an article opened by id.
 */
public class SearchBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SearchTabulationBean> search_tabulation;

        public List<SearchTabulationBean> getSearch_tabulation() {
            return search_tabulation;
        }

        public static class SearchTabulationBean {
            private long id;
            private int type;
            private String title;
            private String video;
            private String create_time;

            public long getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo() {
                return video;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
