package com.app.zzqx.bean;

import java.util.List;

/**
 * One page of public mailbox letters. Item type 1 marks the head row (the mailbox entries) that
 * the list builds on the device; every other row is a letter.
 */
public class EmailboxGetlistBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String title;
        private String create_time;
        private int itemType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
