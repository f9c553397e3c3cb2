package com.app.zzqx.bean;

import java.util.List;

/**
 * Reply of article/get_detail: one article with its counts, the reader's like and collect state,
 * the HTML content and related articles. errno 5 means the login has expired.
 */
public class NewsInfoBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String introduce;
        /** Comma-separated image URLs; the first is used when sharing. */
        private String share_img;
        /** Number of comments, as a numeric String. */
        private String count_discuss;
        private String count_see;
        private long is_praise_num;
        /** 1 when the reader has liked the article. */
        private int is_praise;
        private boolean is_collect;
        private String author_name;
        /** Shown as the author when author_name is empty. */
        private String showname;
        private String author_headimg;
        private String create_time;
        /** HTML. */
        private String content;
        private List<DiscussBean> recommend;

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getCount_discuss() {
            return count_discuss;
        }

        public String getCount_see() {
            return count_see;
        }

        public long getIs_praise_num() {
            return is_praise_num;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getShowname() {
            return showname;
        }

        public String getAuthor_headimg() {
            return author_headimg;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public List<DiscussBean> getRecommend() {
            return recommend;
        }

        /**
         * A related article. type "宣传片" is a promotional video played from video; any other
         * type opens the article by id.
         */
        public static class DiscussBean {
            private long id;
            private String title;
            private String type;
            private String video;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getVideo() {
                return video;
            }
        }

        /**
         * A reply shown under a comment: the replier's avatar and name, its time and content.
         */
        public static class ReplyDiscussBean {
            private String headimg;
            private String realname;
            private String create_time;
            private String content;

            public String getHeadimg() {
                return headimg;
            }

            public String getRealname() {
                return realname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
