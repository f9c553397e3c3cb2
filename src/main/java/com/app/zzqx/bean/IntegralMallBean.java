package com.app.zzqx.bean;

/**
 * A product of the points mall, as a list row and as the reply of product/goods_detail. img is a
 * comma-separated list of paths, each prefixed with suffix; integral (the price in points) and
 * stock (how many were exchanged) are Strings because they go straight to setText; details is
 * HTML.
 */
public class IntegralMallBean {

    private String id;
    private String img;
    private String suffix;
    private String product_name;
    private String integral;
    private String stock;
    private String details;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getIntegral() {
        return integral;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getDetails() {
        return details;
    }
}
