/*
 * Holds one ranking row: head image, member id, name and several values such as achievement,
 * status, time_use, avg_ach, place_work and place_name, each with a plain getter and setter. Every
 * value is kept as a String, including ones that read like numbers or times, with no parsing or
 * checks.
 */
package com.app.zzqx.bean;

public class PlaceRankBean {
    private String headimg;//头像
    private String member_id;//用户id
    private String achievement;
    private String status;
    /**
     * Upper-case field name; its accessors are getNAME and setNAME, and the setter takes a
     * lower-case parameter called name.
     */
    private String NAME;//姓名
    private String time_use;
    private String place_work;
    private String avg_ach;
    private String place_name;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String name) {
        NAME = name;
    }

    public String getTime_use() {
        return time_use;
    }

    public void setTime_use(String time_use) {
        this.time_use = time_use;
    }

    public String getPlace_work() {
        return place_work;
    }

    public void setPlace_work(String place_work) {
        this.place_work = place_work;
    }

    public String getAvg_ach() {
        return avg_ach;
    }

    public void setAvg_ach(String avg_ach) {
        this.avg_ach = avg_ach;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }
}
