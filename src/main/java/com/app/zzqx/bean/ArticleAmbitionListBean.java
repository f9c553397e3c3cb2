package com.app.zzqx.bean;

import java.util.List;

/**
 * One page of a news list (article/ambition_list, article/unawares, article/video,
 * article/project_tackling, article/get_article_list). Only the list that matches the request is
 * filled; department or township carries the introduction of a department's or township's list.
 */
public class ArticleAmbitionListBean {

    private DepartmentBean department;
    private TownshipBean township;
    private List<ArticleAmbitionIndex.UnawaresBean> unawares;
    private List<ArticleAmbitionIndex.VideoBean> video;
    private List<ListBean> projectTackling;
    private List<ListBean> list;

    public DepartmentBean getDepartment() {
        return department;
    }

    public TownshipBean getTownship() {
        return township;
    }

    public List<ArticleAmbitionIndex.UnawaresBean> getUnawares() {
        return unawares;
    }

    public List<ArticleAmbitionIndex.VideoBean> getVideo() {
        return video;
    }

    public List<ListBean> getProjectTackling() {
        return projectTackling;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class DepartmentBean {

        private String department_introduce;

        public String getDepartment_introduce() {
            return department_introduce;
        }
    }

    public static class TownshipBean {

        private String township_introduce;

        public String getTownship_introduce() {
            return township_introduce;
        }
    }

    /**
     * An article row. create_time is unix seconds as a String; count_see is the view count.
     * The author is showname, or realName when showname is empty.
     */
    public static class ListBean {

        private long id;
        private String title;
        private String introduce;
        private String showname;
        private String realName;
        private String create_time;
        private String count_see;
        private String suffix;
        private List<String> cover;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getShowname() {
            return showname;
        }

        public String getRealName() {
            return realName;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCount_see() {
            return count_see;
        }

        public String getSuffix() {
            return suffix;
        }

        public List<String> getCover() {
            return cover;
        }
    }
}
