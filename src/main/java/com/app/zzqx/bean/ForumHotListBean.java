package com.app.zzqx.bean;

import java.util.List;

/**
 * A row of the forum lists (forum/hot_list, forum/get_list, forum/my_forums) and of my comments
 * and replies (member/my_comment, member/comment_reply). Cover paths are relative to suffix where
 * one is given. The list also holds rows built on the device: the head (item type 1, holding the
 * boards), ads (is_adware, with path_value and url) and the is_news flag that marks a comment on
 * a news article rather than on a post.
 */
public class ForumHotListBean {

    private String id;
    private String posts_id;
    private String article_id;
    private String title;
    private String status;
    private String realname;
    private String to_realname;
    private String headimg;
    private String content;
    private String posts_content;
    private String suffix;
    private List<String> cover;
    private String view_count;
    private String create_time;
    private int is_praise;
    private long is_praise_num;
    private int posts_del;
    private int article_del;
    private int comment_del;
    private int discuss_del;
    private String url;
    private String path_value;

    private int itemType;
    private List<ForumPlateListBean> forumPlateListBeans;
    private boolean is_adware;
    private boolean is_news;

    public ForumHotListBean() {
    }

    public String getId() {
        return id;
    }

    public String getPosts_id() {
        return posts_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getRealname() {
        return realname;
    }

    public String getTo_realname() {
        return to_realname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getContent() {
        return content;
    }

    public String getPosts_content() {
        return posts_content;
    }

    public String getSuffix() {
        return suffix;
    }

    public List<String> getCover() {
        return cover;
    }

    public String getView_count() {
        return view_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public long getIs_praise_num() {
        return is_praise_num;
    }

    public int getPosts_del() {
        return posts_del;
    }

    public int getArticle_del() {
        return article_del;
    }

    public int getComment_del() {
        return comment_del;
    }

    public int getDiscuss_del() {
        return discuss_del;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath_value() {
        return path_value;
    }

    public void setPath_value(String path_value) {
        this.path_value = path_value;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<ForumPlateListBean> getForumPlateListBeans() {
        return forumPlateListBeans;
    }

    public void setForumPlateListBeans(List<ForumPlateListBean> forumPlateListBeans) {
        this.forumPlateListBeans = forumPlateListBeans;
    }

    public boolean isIs_adware() {
        return is_adware;
    }

    /**
     * Same as isIs_adware; lets Kotlin write the flag as the property is_adware.
     */
    public boolean getIs_adware() {
        return is_adware;
    }

    public void setIs_adware(boolean is_adware) {
        this.is_adware = is_adware;
    }

    public boolean isIs_news() {
        return is_news;
    }

    public void setIs_news(boolean is_news) {
        this.is_news = is_news;
    }
}
