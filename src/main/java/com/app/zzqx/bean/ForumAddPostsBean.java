package com.app.zzqx.bean;

/**
 * The parameters of forum/add_posts, turned into the request map field by field: title, board
 * (plate_id), HTML content, the member posted as (member_id, admins only), share image, cover
 * (comma-separated URLs) and uploaded file ids (file_id).
 */
public class ForumAddPostsBean {

    private String title;
    private String plate_id;
    private String content;
    private String member_id;
    private String share_img;
    private String cover;
    private String file_id;

    public ForumAddPostsBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlate_id() {
        return plate_id;
    }

    public void setPlate_id(String plate_id) {
        this.plate_id = plate_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
