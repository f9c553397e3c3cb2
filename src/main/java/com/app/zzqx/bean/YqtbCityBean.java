package com.app.zzqx.bean;

import java.util.List;

/**
 * Reply of region/gain_tabulation: the regions of one grade under a parent (provinces, cities,
 * districts, towns), each an id and a name for the pickers.
 */
public class YqtbCityBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TabulationBean> tabulation;

        public List<TabulationBean> getTabulation() {
            return tabulation;
        }

        public static class TabulationBean {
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
}
