package com.app.zzqx.bean;

/**
 * A forum post (forum/posts_detail): share_img is a comma-separated image list, content is HTML,
 * posts_count the comment count and create_time unix seconds, all as Strings. Also the reply type
 * of index/checkQrLogin, whose data is not read.
 */
public class ForumHotDesBean {

    private String title;
    private String content;
    private String share_img;
    private String headimg;
    private String realname;
    private String create_time;
    private String view_count;
    private String posts_count;
    private int is_praise;
    private long is_praise_num;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getRealname() {
        return realname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getView_count() {
        return view_count;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public long getIs_praise_num() {
        return is_praise_num;
    }
}
