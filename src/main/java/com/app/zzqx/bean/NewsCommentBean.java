/*
 * Holds the parsed comment-page reply: an errno status and a DataBean whose discuss_tabulation
 * lists the comments. Each comment carries its author, time and content, its like flag and count,
 * an optional reply target, and its nested replies. The like flag and the like count have the only
 * setters, so they are the only values a caller can change in place after parsing.
 */
package com.app.zzqx.bean;

import java.util.List;

/**
 * Reply of article/gain_discuss: one page of an article's comments.
 */
public class NewsCommentBean {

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
         * This is null when the reply has no discuss_tabulation, so callers must check it before
         * iterating.
         */
        private List<DiscussTabulationBean> discuss_tabulation;

        public List<DiscussTabulationBean> getDiscuss_tabulation() {
            return discuss_tabulation;
        }

        /**
         * One comment with its like state and its first replies (children, shaped like a forum
         * comment's). have_target marks a comment that answers target_realname.
         */
        public static class DiscussTabulationBean {
            private long id;
            private String author_headimg;
            private String author_realname;
            private String create_time;
            private String content;
            /** 1 when the reader has liked the comment. */
            private int is_praise;
            /**
             * This is the number of likes on the comment, stored as a long.
             */
            private long is_praise_num;
            /**
             * have_target defaults to false when the reply omits it, and target_realname may then
             * be null.
             */
            private boolean have_target;
            private String target_realname;
            /**
             * The replies reuse the forum bean's ChildrenBean, so any change to that class also
             * changes the shape of this reply.
             */
            private ForumPostsCommentBean.ChildrenBean children;

            public long getId() {
                return id;
            }

            public String getAuthor_headimg() {
                return author_headimg;
            }

            public String getAuthor_realname() {
                return author_realname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public int getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(int is_praise) {
                this.is_praise = is_praise;
            }

            public long getIs_praise_num() {
                return is_praise_num;
            }

            public void setIs_praise_num(long is_praise_num) {
                this.is_praise_num = is_praise_num;
            }

            public boolean isHave_target() {
                return have_target;
            }

            public String getTarget_realname() {
                return target_realname;
            }

            public ForumPostsCommentBean.ChildrenBean getChildren() {
                return children;
            }
        }
    }
}
