package com.app.zzqx.bean;

/**
 * Version information, read as the "upgrade" part of the start-up reply and as its own reply
 * (BaseBean&lt;VersionBean.DataDTO&gt;).
 */
public class VersionBean {

    /**
     * version is the version code of the release it describes, compared as a String with the
     * app's own code; type 1 marks that version as under store review. content,
     * is_force_update (1 = the update cannot be dismissed) and url describe the update itself.
     */
    public static class DataDTO {
        private String version;
        private int type;
        private String content;
        private int is_force_update;
        private String url;

        public String getVersion() {
            return version;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getIs_force_update() {
            return is_force_update;
        }

        public String getUrl() {
            return url;
        }
    }
}
