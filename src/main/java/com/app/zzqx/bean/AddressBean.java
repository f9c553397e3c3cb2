package com.app.zzqx.bean;

/**
 * The member's delivery address (member/my_address): receiver name and phone, the three region
 * levels as {id, name} and the street address.
 */
public class AddressBean {

    private String name;
    private String phone;
    private RegionBean province;
    private RegionBean city;
    private RegionBean county;
    private String address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public RegionBean getProvince() {
        return province;
    }

    public RegionBean getCity() {
        return city;
    }

    public RegionBean getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A province, city or county: the id sent back when saving, and its name.
     */
    public static class RegionBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
