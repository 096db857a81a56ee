/*
 * Request bean for saving a household: one nested OrgEntity, set through setOrg, holds twenty-four
 * fields with getters and setters, all Strings except total_score. Twenty-three of the names also
 * occur in OrgOneResp.OrgEntity, so a fetched record can seed a save by copying field by field;
 * user_id is the only name that record lacks.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Request body of org/save. id "0" creates the household.
 */
public class SaveOrgReq {

    /**
     * Null until setOrg is called; it refers to the nested SaveOrgReq.OrgEntity, which shadows the
     * OrgEntity types nested in OrgOneReq and OrgOneResp, so outside code must qualify the name.
     */
    private OrgEntity org;

    public OrgEntity getOrg() {
        return org;
    }

    public void setOrg(OrgEntity org) {
        this.org = org;
    }

    /**
     * Same field names and types as OrgListResp.OrgEntity.DataEntity, which MainFragment copies by
     * name, plus the account's user_id and area_id.
     */
    public static class OrgEntity {

        /**
         * Text, so test for a new household with "0".equals(getId()), which is false rather than
         * throwing when id is null; == would compare object identity.
         */
        private String id;
        private String master;
        /**
         * Text, matching FamilyEntity.master_id and FamilyReq's master_id, so one value can be set
         * in all three without conversion.
         */
        private String master_id;
        private String poor_type;
        private String org_type;
        /**
         * Each has_ flag is a String; compare with literal.equals(getHas_disease()) so an unset
         * flag reads as false instead of throwing.
         */
        private String has_disease;
        private String has_handicapped;
        private String has_motive;
        private String has_education;
        private String has_disaster;
        private String has_land;
        private String has_water;
        private String has_skill;
        private String has_labour;
        private String has_capital;
        private String has_traffic;
        private String has_other;
        /**
         * The three place names are sent as set here; nothing in this class derives them from
         * area_id or checks that they agree with it.
         */
        private String village_name;
        private String town_name;
        private String county_name;
        /**
         * The only non-String field: the setter stores whatever object it gets, so
         * setTotal_score(85) holds an Integer and setTotal_score("85") a String, and a serializer
         * that follows runtime type writes them differently. Reading it back needs a cast or
         * toString(), and OrgOneResp supplies it as a String.
         */
        private Object total_score;
        /**
         * Text in both this class and OrgOneResp, so it copies across without parsing even when it
         * holds digits.
         */
        private String policy_num;
        /**
         * The only field absent from OrgOneResp.OrgEntity, so a copy from that reply leaves it
         * null until set separately.
         */
        private String user_id;
        /**
         * A String like AccountResp's area_id, so an account's value passes through unparsed;
         * DailyReq's find is the one place that holds it as an int.
         */
        private String area_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMaster() {
            return master;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public String getPoor_type() {
            return poor_type;
        }

        public void setPoor_type(String poor_type) {
            this.poor_type = poor_type;
        }

        public String getOrg_type() {
            return org_type;
        }

        public void setOrg_type(String org_type) {
            this.org_type = org_type;
        }

        public String getHas_disease() {
            return has_disease;
        }

        public void setHas_disease(String has_disease) {
            this.has_disease = has_disease;
        }

        public String getHas_handicapped() {
            return has_handicapped;
        }

        public void setHas_handicapped(String has_handicapped) {
            this.has_handicapped = has_handicapped;
        }

        public String getHas_motive() {
            return has_motive;
        }

        public void setHas_motive(String has_motive) {
            this.has_motive = has_motive;
        }

        public String getHas_education() {
            return has_education;
        }

        public void setHas_education(String has_education) {
            this.has_education = has_education;
        }

        public String getHas_disaster() {
            return has_disaster;
        }

        public void setHas_disaster(String has_disaster) {
            this.has_disaster = has_disaster;
        }

        public String getHas_land() {
            return has_land;
        }

        public void setHas_land(String has_land) {
            this.has_land = has_land;
        }

        public String getHas_water() {
            return has_water;
        }

        public void setHas_water(String has_water) {
            this.has_water = has_water;
        }

        public String getHas_skill() {
            return has_skill;
        }

        public void setHas_skill(String has_skill) {
            this.has_skill = has_skill;
        }

        public String getHas_labour() {
            return has_labour;
        }

        public void setHas_labour(String has_labour) {
            this.has_labour = has_labour;
        }

        public String getHas_capital() {
            return has_capital;
        }

        public void setHas_capital(String has_capital) {
            this.has_capital = has_capital;
        }

        public String getHas_traffic() {
            return has_traffic;
        }

        public void setHas_traffic(String has_traffic) {
            this.has_traffic = has_traffic;
        }

        public String getHas_other() {
            return has_other;
        }

        public void setHas_other(String has_other) {
            this.has_other = has_other;
        }

        public String getVillage_name() {
            return village_name;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }

        public String getTown_name() {
            return town_name;
        }

        public void setTown_name(String town_name) {
            this.town_name = town_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name;
        }

        public Object getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Object total_score) {
            this.total_score = total_score;
        }

        public String getPolicy_num() {
            return policy_num;
        }

        public void setPolicy_num(String policy_num) {
            this.policy_num = policy_num;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }
    }
}
