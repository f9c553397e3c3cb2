package com.app.zzqx.bean;

/**
 * Reply of report/check_status. need_report false means today's report is done; report_class
 * "full" asks for the address section as well. errno 5 means not logged in.
 */
public class YqtbStatusBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean need_report;
        private String report_class;

        public boolean isNeed_report() {
            return need_report;
        }

        public String getReport_class() {
            return report_class;
        }
    }
}
