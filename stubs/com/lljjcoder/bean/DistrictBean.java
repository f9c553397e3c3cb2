// Stand-in for the lljjcoder city picker (not served by any registry): one region of a province/city/district pick.
package com.lljjcoder.bean;

public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
