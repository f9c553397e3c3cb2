package com.app.zzqx.bean;

/**
 * A forum board (forum/plate_list): id, name and icon URL.
 */
public class ForumPlateListBean {

    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
