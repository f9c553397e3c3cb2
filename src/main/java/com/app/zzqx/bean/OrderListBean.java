package com.app.zzqx.bean;

/**
 * One exchange record of product/exchange_record. img is a comma-separated list of image URLs;
 * exchange_integral and status are shown as text.
 */
public class OrderListBean {

    private String id;
    private String img;
    private String product_name;
    private String exchange_integral;
    private String status;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getExchange_integral() {
        return exchange_integral;
    }

    public String getStatus() {
        return status;
    }
}
