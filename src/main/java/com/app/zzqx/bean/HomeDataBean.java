package com.app.zzqx.bean;

import java.util.List;

/**
 * Home page data. The reply of customized_overt/journalism fills the banner, the notice and the
 * work and interaction lists; article/get_show_config fills paper and active (1 shows the quiz or
 * the vote button); article/get_more_article returns a DataBean with interact_tabulation only.
 * DataBean is also cached as JSON.
 */
public class HomeDataBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int paper;
        private int active;
        private List<BannerTabulationBean> banner_tabulation;
        private List<NoticeTabulationBean> notice_tabulation;
        private List<WorkTabulationBean> work_tabulation;
        private List<InteractTabulationBean> interact_tabulation;

        public int getPaper() {
            return paper;
        }

        public int getActive() {
            return active;
        }

        public List<BannerTabulationBean> getBanner_tabulation() {
            return banner_tabulation;
        }

        public List<NoticeTabulationBean> getNotice_tabulation() {
            return notice_tabulation;
        }

        public List<WorkTabulationBean> getWork_tabulation() {
            return work_tabulation;
        }

        public List<InteractTabulationBean> getInteract_tabulation() {
            return interact_tabulation;
        }

        /**
         * A top-banner article: its cover is a full image URL.
         */
        public static class BannerTabulationBean {
            private long id;
            private String cover;
            private String title;

            public long getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A recommended topic (article/get_recommend): cover holds image paths, each prefixed
         * with suffix.
         */
        public static class BannerTabulationBean2 {
            private String suffix;
            private List<String> cover;
            private String title;

            public String getSuffix() {
                return suffix;
            }

            public List<String> getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A notice; only the first one is shown.
         */
        public static class NoticeTabulationBean {
            private long id;
            private String title;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A government-work article; its id opens the article's detail.
         */
        public static class WorkTabulationBean {
            private long id;
            private String title;
            private String cover;
            private String create_time;
            private String count_see;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCount_see() {
                return count_see;
            }
        }

        /**
         * An interaction article; its id opens the article's detail.
         */
        public static class InteractTabulationBean extends WorkTabulationBean {
        }
    }
}
