package com.app.zzqx.bean;

/**
 * A family member the user reports health data for (report/family_member); its id is sent as
 * relation_id.
 */
public class FamilyMemberEt {

    private String id;
    private String real_name;
    private String phone;
    private String id_card;
    private String emergency_contact;

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getId_card() {
        return id_card;
    }

    public String getEmergency_contact() {
        return emergency_contact;
    }
}
