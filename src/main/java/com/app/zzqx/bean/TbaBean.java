package com.app.zzqx.bean;

import java.util.List;

/**
 * A button of the paged button banners, built on the client. A page is a TbaBean whose tbas
 * holds up to ten buttons; a button has a name, a numeric id and an icon URL.
 */
public class TbaBean {

    private String name;
    private long id;
    private String img;
    private List<TbaBean> tbas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<TbaBean> getTbas() {
        return tbas;
    }

    public void setTbas(List<TbaBean> tbas) {
        this.tbas = tbas;
    }
}
