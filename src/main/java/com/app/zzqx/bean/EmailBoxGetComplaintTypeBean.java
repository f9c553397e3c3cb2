package com.app.zzqx.bean;

import java.util.List;

/**
 * Whole reply of emailBox/getComplaintType: the complaint types offered by the complaint form.
 */
public class EmailBoxGetComplaintTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
