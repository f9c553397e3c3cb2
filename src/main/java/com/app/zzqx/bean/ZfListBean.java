package com.app.zzqx.bean;

import java.util.List;

/**
 * One page of a government news list. Which list is filled depends on the screen's type: work
 * news (work_tabulation), interaction (interact_tabulation) or recommended topics
 * (recommend_list); all hold the same kind of item.
 */
public class ZfListBean {

    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WorkTabulationBean> work_tabulation;
        private List<WorkTabulationBean> interact_tabulation;
        private List<WorkTabulationBean> recommend_list;

        public List<WorkTabulationBean> getWork_tabulation() {
            return work_tabulation;
        }

        public List<WorkTabulationBean> getInteract_tabulation() {
            return interact_tabulation;
        }

        public List<WorkTabulationBean> getRecommend_list() {
            return recommend_list;
        }

        /**
         * One article; its id opens the article's detail.
         */
        public static class WorkTabulationBean extends HomeDataBean.DataBean.WorkTabulationBean {
        }
    }
}
