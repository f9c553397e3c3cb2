package com.app.zzqx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A comment awaiting review (post, article or live comment). The item type is set on the device
 * to the review page type: 1 post, 2 article, 3 video. create_time is unix seconds as a String.
 */
public class BBSReviewCommentsBean implements MultiItemEntity {

    private String id;
    private String title;
    private String content;
    private String realname;
    private String status;
    private String create_time;
    private int itemType;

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

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
