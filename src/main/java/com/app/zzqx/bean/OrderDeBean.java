package com.app.zzqx.bean;

/**
 * One exchange record in detail (product/exchange_detail): the delivery address, the product,
 * the points paid, the state and, once shipped, the waybill number. All values are shown as text.
 */
public class OrderDeBean {

    private String name;
    private String phone;
    private String address;
    private String img;
    private String product_name;
    private String exchange_integral;
    private String status;
    private String create_time;
    private String waybill_num;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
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

    public String getCreate_time() {
        return create_time;
    }

    public String getWaybill_num() {
        return waybill_num;
    }
}
