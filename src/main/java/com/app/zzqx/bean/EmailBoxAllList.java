/*
 * Holds one page of mailbox letters as a list of letter rows. The list and each row's public flag
 * have setters, so a screen can swap in a page or change one letter's flag in place.
 */
package com.app.zzqx.bean;

import java.util.List;

/**
 * One page of all mailbox letters for the admin forwarding screen (emailBox/all_list).
 */
public class EmailBoxAllList {

    /**
     * Null until it is filled or set, so check it before iterating.
     */
    private List<ListBean> list;

    public EmailBoxAllList() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A letter. is_final is its handling state (0, 1, 2); is_show "1" means it is public.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String content;
        private String realname;
        private String create_time;
        private int is_final;
        /**
         * A String, unlike the int is_final, so test it with "1".equals(is_show), not with ==.
         */
        private String is_show;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getRealname() {
            return realname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_final() {
            return is_final;
        }

        public String getIs_show() {
            return is_show;
        }

        /**
         * Changes only this in-memory row.
         */
        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }
}
