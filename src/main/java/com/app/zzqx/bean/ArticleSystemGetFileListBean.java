package com.app.zzqx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of official documents (articleSystem/getFileList). Also used as the empty reply type
 * of member/set_invitation and member/bind_phone, whose data is not read.
 */
public class ArticleSystemGetFileListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A document row, passed whole to the detail screen. cover is the file URL. A row of item type
     * 1 is the head built on the device, holding the category buttons; these two fields are not
     * part of the reply.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String issued_by;
        private String create_time;
        private String create_author;
        private String cover;
        private transient int itemType;
        private transient List<ArticleSystemGetCategoryBean> articleSystemGetCategoryBeans;

        public ListBean() {
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIssued_by() {
            return issued_by;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_author() {
            return create_author;
        }

        public String getCover() {
            return cover;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<ArticleSystemGetCategoryBean> getArticleSystemGetCategoryBeans() {
            return articleSystemGetCategoryBeans;
        }

        public void setArticleSystemGetCategoryBeans(List<ArticleSystemGetCategoryBean> articleSystemGetCategoryBeans) {
            this.articleSystemGetCategoryBeans = articleSystemGetCategoryBeans;
        }
    }
}
