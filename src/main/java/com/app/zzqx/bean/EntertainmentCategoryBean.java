package com.app.zzqx.bean;

/**
 * A recreation category (entertainment/category); its id is the category filter of
 * entertainment/get_list.
 */
public class EntertainmentCategoryBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
