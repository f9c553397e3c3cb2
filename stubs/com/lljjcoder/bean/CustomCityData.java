// Stand-in for the lljjcoder city picker (not served by any registry): one item of an app-supplied picker list (also read by Gson).
package com.lljjcoder.bean;

public class CustomCityData {

    private String id;
    private String name;

    public CustomCityData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
