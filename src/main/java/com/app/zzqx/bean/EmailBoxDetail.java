package com.app.zzqx.bean;

/**
 * One mailbox letter (emailBox/detail). image and video are comma-separated paths relative to
 * image_suffix / video_suffix. The complaint fields (start_time, addr_name, address,
 * complaint_type_name) apply when type is "在线投诉". is_show "1" means public; is_final 2 means
 * the letter is closed and can no longer be forwarded.
 */
public class EmailBoxDetail {

    private String title;
    private String type;
    private String content;
    private String reply;
    private String create_time;
    private String start_time;
    private String addr_name;
    private String address;
    private String complaint_type_name;
    private String image;
    private String image_suffix;
    private String video;
    private String video_suffix;
    private String is_show;
    private int is_final;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddr_name() {
        return addr_name;
    }

    public String getAddress() {
        return address;
    }

    public String getComplaint_type_name() {
        return complaint_type_name;
    }

    public String getImage() {
        return image;
    }

    public String getImage_suffix() {
        return image_suffix;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_suffix() {
        return video_suffix;
    }

    public String getIs_show() {
        return is_show;
    }

    public int getIs_final() {
        return is_final;
    }
}
