package com.app.zzqx.bean;

/**
 * A document category: name, id (opens that category's file list) and icon URL (cover).
 */
public class ArticleSystemGetCategoryBean {

    private int id;
    private String name;
    private String cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
