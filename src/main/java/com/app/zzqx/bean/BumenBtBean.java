/*
 * Holds one list entry that may describe a department, a township or a plain named item, and works
 * out which name and description to show. getName and getDec try the department field first, then
 * the township field, then the plain name or dec. They use StringUtils.isEmpty, so both null and
 * "" count as missing. isDepartment reports whether the department name is filled in.
 */
package com.app.zzqx.bean;

import com.blankj.utilcode.util.StringUtils;

public class BumenBtBean {

    /**
     * Fallback name that getName returns only when both department_name and township_name are
     * empty; the two-argument constructor also sets it.
     */
    private String name;
    private String dec;
    private String id;
    private String department_name;
    private String department_introduce;
    private String township_name;
    private String township_introduce;
    private int index_show;

    /**
     * True only when department_name is non-empty; a township-only entry returns false even though
     * getName still returns a township name.
     */
    public boolean isDepartment(){
        if(StringUtils.isEmpty(department_name)){
            return false;
        }
        return true;
    }
    /**
     * Example: department_name null, township_name "A" and name "B" returns "A"; if both
     * department_name and township_name are "" it returns "B".
     */
    public String getName() {
        if(!StringUtils.isEmpty(department_name)){
            return department_name;
        }
        if(!StringUtils.isEmpty(township_name)){
            return township_name;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDec() {
        if(!StringUtils.isEmpty(department_introduce)){
            return department_introduce;
        }
        if(!StringUtils.isEmpty(township_introduce)){
            return township_introduce;
        }
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BumenBtBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public BumenBtBean() {
    }

    /**
     * Returns the raw field, unlike getName, which falls back to other fields.
     */
    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDepartment_introduce() {
        return department_introduce;
    }

    public void setDepartment_introduce(String department_introduce) {
        this.department_introduce = department_introduce;
    }

    public int getIndex_show() {
        return index_show;
    }

    public void setIndex_show(int index_show) {
        this.index_show = index_show;
    }

    public String getTownship_name() {
        return township_name;
    }

    public void setTownship_name(String township_name) {
        this.township_name = township_name;
    }

    public String getTownship_introduce() {
        return township_introduce;
    }

    public void setTownship_introduce(String township_introduce) {
        this.township_introduce = township_introduce;
    }
}
