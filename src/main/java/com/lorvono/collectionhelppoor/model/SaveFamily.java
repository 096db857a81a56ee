/*
 * Request bean for saving one family member: a single nested FamilyEntity, set through setFamily,
 * holds eighteen String fields with the same names and types as the package-level FamilyEntity, so
 * values move between the two through matching getter and setter pairs with no conversion. Unlike
 * that class, this nested one is not Serializable.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Request body of family/save: {"family":{...}}. id "0" creates the member.
 */
public class SaveFamily {

    /**
     * Resolves to the nested SaveFamily.FamilyEntity, which shadows the package-level
     * FamilyEntity; outside code must qualify the name, and the two types do not assign to each
     * other despite matching fields.
     */
    private FamilyEntity family;

    public FamilyEntity getFamily() {
        return family;
    }

    public void setFamily(FamilyEntity family) {
        this.family = family;
    }

    /**
     * The temp_family columns but temp_id, filled from the cursor by name.
     */
    public static class FamilyEntity {

        /**
         * "0".equals(getId()) tells a create from an update and is false, not an exception, when
         * id is null.
         */
        private String id;
        private String real_name;
        /**
         * Leading zeros and letters survive because the field is a String.
         */
        private String id_number;
        private String gender;
        /**
         * nation, education and the other coded fields are sent exactly as set; this class neither
         * validates nor maps them.
         */
        private String nation;
        private String education;
        private String school;
        private String healthy;
        private String workforce;
        private String status_workforce;
        /**
         * Numeric-looking fields such as working_hours stay text, so arithmetic needs a parse that
         * throws on null or empty values.
         */
        private String working_hours;
        /**
         * Flags are Strings; compare with literal.equals(getHas_medical()) so a null flag is false
         * rather than a NullPointerException.
         */
        private String has_medical;
        private String has_social;
        private String img;
        private String relation;
        private String master;
        /**
         * Same name and type as FamilyReq's master_id, so the value used to list members can be
         * set here unchanged.
         */
        private String master_id;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getHealthy() {
            return healthy;
        }

        public void setHealthy(String healthy) {
            this.healthy = healthy;
        }

        public String getWorkforce() {
            return workforce;
        }

        public void setWorkforce(String workforce) {
            this.workforce = workforce;
        }

        public String getStatus_workforce() {
            return status_workforce;
        }

        public void setStatus_workforce(String status_workforce) {
            this.status_workforce = status_workforce;
        }

        public String getWorking_hours() {
            return working_hours;
        }

        public void setWorking_hours(String working_hours) {
            this.working_hours = working_hours;
        }

        public String getHas_medical() {
            return has_medical;
        }

        public void setHas_medical(String has_medical) {
            this.has_medical = has_medical;
        }

        public String getHas_social() {
            return has_social;
        }

        public void setHas_social(String has_social) {
            this.has_social = has_social;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
