package com.app.zzqx.bean;

/**
 * A recreation place (entertainment/get_list rows and entertainment/get_detail). cover and the
 * comma-separated image list are relative to suffix; latitude and longitude are decimal Strings.
 * type "1" is a food place.
 */
public class EntertainmentGetListBean {

    private String id;
    private String type;
    private String name;
    private String telephone;
    private String address;
    private String suffix;
    private String cover;
    private String image;
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getCover() {
        return cover;
    }

    public String getImage() {
        return image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
