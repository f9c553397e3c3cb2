package com.app.zzqx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A live stream or replay (article/get_live, the recommendations of banner/get_info). type 1 is
 * live, anything else a replay; url_type 1 opens the live details by id, url_type 2 opens url in
 * the web page. live_time is unix seconds as a String.
 */
public class ArticleGetLiveBean implements MultiItemEntity {

    /**
     * The one row type LiveListAdapter registers.
     */
    public static final int ITEM_TYPE = 2;

    private String id;
    private String title;
    private String path_value;
    private int type;
    private String live_time;
    private String author;
    private String url;
    private int url_type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath_value() {
        return path_value;
    }

    public int getType() {
        return type;
    }

    public String getLive_time() {
        return live_time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public int getUrl_type() {
        return url_type;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
