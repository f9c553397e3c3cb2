package com.app.zzqx.bean;

import java.util.List;

/**
 * Vote activity data: active/getActiveInfo returns the activity (active) and one page of its
 * entries (list.data); active/vote returns the new vote count (count). An entry alone is the data
 * of active/joinInfo.
 */
public class ActiveGetactiveinfoBean {

    private ActiveBean active;
    private ListBean list;
    /**
     * Votes after a successful vote; a String, as it is shown as text.
     */
    private String count;

    public ActiveBean getActive() {
        return active;
    }

    public ListBean getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    /**
     * The activity itself. The counts are Strings because they go straight to TextView.setText;
     * start_time and end_time are unix seconds.
     */
    public static class ActiveBean {

        private String id;
        private String name;
        private String rule;
        private String cover_value;
        private String vote_count;
        private String view_count;
        private long start_time;
        private long end_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRule() {
            return rule;
        }

        public String getCover_value() {
            return cover_value;
        }

        public String getVote_count() {
            return vote_count;
        }

        public String getView_count() {
            return view_count;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }

    /**
     * One page of entries.
     */
    public static class ListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One entry of the activity. cover_value may be an image or a video; card_number is the
         * entry number shown on the card.
         */
        public static class DataBean {

            private String id;
            private String active_id;
            private String name;
            private String title;
            private String card_number;
            private String describe;
            private String cover_value;
            private String img_value;
            private int vote_count;

            public String getId() {
                return id;
            }

            public String getActive_id() {
                return active_id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getCard_number() {
                return card_number;
            }

            public String getDescribe() {
                return describe;
            }

            public String getCover_value() {
                return cover_value;
            }

            public String getImg_value() {
                return img_value;
            }

            public int getVote_count() {
                return vote_count;
            }

            public void setVote_count(int vote_count) {
                this.vote_count = vote_count;
            }
        }
    }
}
