package com.app.zzqx.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment under review together with the post, article or video it belongs to: title, the
 * author, content, cover URLs (coverList) and create_time in unix seconds.
 */
public class BBSReviewCommentsDetailsBean {

    private String title;
    private String content;
    private String realname;
    private String headimg;
    private long create_time;
    private List<String> coverList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRealname() {
        return realname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * Never null: an item without covers gives an empty list.
     */
    public List<String> getCoverList() {
        if (coverList == null) {
            coverList = new ArrayList<>();
        }
        return coverList;
    }
}
