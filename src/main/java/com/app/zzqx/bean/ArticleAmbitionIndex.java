package com.app.zzqx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Home sections of article/ambition_index: the section buttons (ambition), the "忘忧 IP" stories
 * (unawares), promo videos, project tackling, healthy pension and countryside e-commerce lists.
 * Covers are paths relative to the item's suffix. Cached as JSON by AppCacheUtil.
 */
public class ArticleAmbitionIndex {

    private List<AmbitionBean> ambition;
    private List<UnawaresBean> unawares;
    private List<VideoBean> video;
    private List<ProjectTacklingBean> projectTackling;
    private List<HealthyPensionBean> healthyPension;
    private List<CountrysideEcommerceBean> countrysideEcommerce;

    public List<AmbitionBean> getAmbition() {
        return ambition;
    }

    public List<UnawaresBean> getUnawares() {
        return unawares;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public List<ProjectTacklingBean> getProjectTackling() {
        return projectTackling;
    }

    public List<HealthyPensionBean> getHealthyPension() {
        return healthyPension;
    }

    public List<CountrysideEcommerceBean> getCountrysideEcommerce() {
        return countrysideEcommerce;
    }

    /**
     * A section button. Id 1 is the situation introduction and id 2 the electronic map; any other
     * id is a news list. cover is the full icon URL.
     */
    public static class AmbitionBean {

        private int id;
        private String name;
        private String cover;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * A "忘忧 IP" story. Item type 2 (two images) when it has at least two covers, otherwise
     * type 1 (one image, or none). The source and view count are read only after NewsListActivity
     * turns the row into an ArticleAmbitionListBean.ListBean.
     */
    public static class UnawaresBean implements MultiItemEntity {

        private long id;
        private String title;
        private String introduce;
        private String suffix;
        private List<String> cover;
        private String showname;
        private String realName;
        private String count_see;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getSuffix() {
            return suffix;
        }

        public List<String> getCover() {
            return cover;
        }

        @Override
        public int getItemType() {
            return cover != null && cover.size() >= 2 ? 2 : 1;
        }
    }

    /**
     * A promo video: the video URL (its first frame is the cover) and its title.
     */
    public static class VideoBean {

        private String video;
        private String title;

        public String getVideo() {
            return video;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A project tackling article, shown with its source (showname) and creation time.
     */
    public static class ProjectTacklingBean extends HealthyPensionBean {

        private String showname;
        private String create_time;

        public String getShowname() {
            return showname;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /**
     * A healthy pension article.
     */
    public static class HealthyPensionBean {

        private long id;
        private String title;
        private String introduce;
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

        public String getSuffix() {
            return suffix;
        }

        public List<String> getCover() {
            return cover;
        }
    }

    /**
     * A countryside e-commerce article.
     */
    public static class CountrysideEcommerceBean extends HealthyPensionBean {
    }
}
