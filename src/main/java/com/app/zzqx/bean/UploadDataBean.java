package com.app.zzqx.bean;

/**
 * Reply of a file upload. The image and the video endpoints answer in two styles, so success is
 * errno 0 or status 1. The file's URL is suffix + path (absolute_path is the fallback); a video
 * also carries its poster (cover) and share image; id / ids are the file ids sent with the post.
 */
public class UploadDataBean {

    private int errno;
    private String errmsg;
    private int status;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String suffix;
        private String path;
        private String absolute_path;
        private String cover;
        private String share_image;
        private String id;
        private String ids;

        public String getSuffix() {
            return suffix;
        }

        public String getPath() {
            return path;
        }

        public String getAbsolute_path() {
            return absolute_path;
        }

        public String getCover() {
            return cover;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getId() {
            return id;
        }

        public String getIds() {
            return ids;
        }
    }
}
