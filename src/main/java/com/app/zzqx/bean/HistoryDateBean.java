package com.app.zzqx.bean;

import java.util.List;

/**
 * Reply of report/gain_date: the dates on which a health report was filed, as the date strings
 * the calendar marks.
 */
public class HistoryDateBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> date_tabulation;

        public List<String> getDate_tabulation() {
            return date_tabulation;
        }
    }
}
