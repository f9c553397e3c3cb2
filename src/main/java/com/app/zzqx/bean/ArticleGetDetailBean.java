package com.app.zzqx.bean;

import java.util.List;

/**
 * A fixed article (article/get_detail, e.g. the situation introduction): HTML content and cover
 * paths relative to suffix.
 */
public class ArticleGetDetailBean {

    private String content;
    private String suffix;
    private List<String> cover;

    public String getContent() {
        return content;
    }

    public String getSuffix() {
        return suffix;
    }

    public List<String> getCover() {
        return cover;
    }
}
