package com.app.zzqx.bean;

import java.util.List;

/**
 * A comment (forum/posts_comment, banner/live_comment) with the first replies under it
 * (children). lev 3 is a reply to another reply, addressed to to_realname. As the data of
 * article/gain_discuss_reply it carries the replies of one comment in discuss_tabulation.
 */
public class ForumPostsCommentBean {

    private long id;
    private int lev;
    private String headimg;
    private String realname;
    private String to_realname;
    private String content;
    private String create_time;
    private int is_praise;
    private long is_praise_num;
    private ChildrenBean children;
    private List<ForumPostsCommentBean> discuss_tabulation;

    public long getId() {
        return id;
    }

    public int getLev() {
        return lev;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getRealname() {
        return realname;
    }

    public String getTo_realname() {
        return to_realname;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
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

    public ChildrenBean getChildren() {
        return children;
    }

    public List<ForumPostsCommentBean> getDiscuss_tabulation() {
        return discuss_tabulation;
    }

    /**
     * The replies under a comment: count is their total, list the first few of them.
     */
    public static class ChildrenBean {

        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One reply: its id, author name and text.
         */
        public static class ListBean {

            private long id;
            private String realname;
            private String content;

            public long getId() {
                return id;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
