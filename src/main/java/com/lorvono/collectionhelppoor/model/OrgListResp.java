/*
 * Holds a paged list of household records under one org wrapper. OrgListResp has one OrgEntity,
 * which carries the total and numbers counters plus a list of DataEntity rows. Each field is a
 * plain value that moves in through a setter and out through a getter, with no checks, conversion
 * or shared state, so any field not set stays null. Field names keep the snake_case keys seen in
 * the sample comments, so renaming a field breaks the match with those keys. Only DataEntity
 * implements Serializable, so a single row can travel on its own but the wrappers cannot.
 */
package com.lorvono.collectionhelppoor.model;

import java.io.Serializable;
import java.util.List;

public class OrgListResp {

    /**
     * Null until setOrg is called, so callers must check it before reading the counters or the
     * list.
     */
    private OrgEntity org;

    public void setOrg(OrgEntity org) {
        this.org = org;
    }

    public OrgEntity getOrg() {
        return org;
    }

    /**
     * Static nested so it can be built without an outer OrgListResp instance.
     */
    public static class OrgEntity {
        /**
         * total : 2
         * numbers : 0
         */
        private List<DataEntity> data;
        /**
         * Kept as text, not a number: the sample value "2" must be parsed by the caller, and
         * parsing fails on empty or non-numeric text.
         */
        private String total;
        /**
         * Also text, "0" in the sample; nothing here ties it to total or to the list size, so the
         * list length may differ from either value.
         */
        private String numbers;

        /**
         * Stores the caller's list reference as given, so later changes to that list show through
         * getData, and a null list stays null.
         */
        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getNumbers() {
            return numbers;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        /**
         * Serializable, so every field must be serializable too: total_score is an Object, and
         * storing a value whose class is not Serializable makes serializing the row throw
         * NotSerializableException.
         */
        public static class DataEntity implements Serializable{
            /**
             * id : 3632723001
             * master_id : 363272
             * org_type : 03
             * poor_type : 2
             * has_disease : 0
             * has_handicapped : 1
             * has_education : 1
             * has_disaster : 0
             * has_land : 0
             * has_water : 0
             * has_skill : 0
             * has_labour : 0
             * has_capital : 0
             * has_traffic : 0
             * has_motive : 0
             * has_other : 0
             * total_score : null
             * policy_num :
             */
            private String id;
            /**
             * master, village_name, town_name and county_name have no entry in the sample above,
             * so rows without those keys leave them null.
             */
            private String master_id;
            private String master;
            private String org_type;
            /**
             * Codes such as org_type "03" stay strings so leading zeros survive; turning them into
             * an int would change "03" into 3.
             */
            private String poor_type;
            /**
             * The twelve has_ fields below hold text, "0" or "1" in the sample, so test them with
             * "1".equals(value) rather than as booleans; null means the value was never set.
             */
            private String has_disease;
            private String has_handicapped;
            private String has_education;
            private String has_disaster;
            private String has_land;
            private String has_water;
            private String has_skill;
            private String has_labour;
            private String has_capital;
            private String has_traffic;
            private String has_motive;
            private String has_other;
            private String village_name;
            private String town_name;
            private String county_name;
            /**
             * Typed Object because the sample value is null and no concrete type is fixed; callers
             * must check for null and use instanceof before casting.
             */
            private Object total_score;
            /**
             * The sample shows an empty string here, so an empty policy_num and a missing one
             * (null) are two different states to handle.
             */
            private String policy_num;

            public void setId(String id) {
                this.id = id;
            }

            public void setMaster_id(String master_id) {
                this.master_id = master_id;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public void setOrg_type(String org_type) {
                this.org_type = org_type;
            }

            public void setPoor_type(String poor_type) {
                this.poor_type = poor_type;
            }

            public void setHas_disease(String has_disease) {
                this.has_disease = has_disease;
            }

            public void setHas_handicapped(String has_handicapped) {
                this.has_handicapped = has_handicapped;
            }

            public void setHas_education(String has_education) {
                this.has_education = has_education;
            }

            public void setHas_disaster(String has_disaster) {
                this.has_disaster = has_disaster;
            }

            public void setHas_land(String has_land) {
                this.has_land = has_land;
            }

            public void setHas_water(String has_water) {
                this.has_water = has_water;
            }

            public void setHas_skill(String has_skill) {
                this.has_skill = has_skill;
            }

            public void setHas_labour(String has_labour) {
                this.has_labour = has_labour;
            }

            public void setHas_capital(String has_capital) {
                this.has_capital = has_capital;
            }

            public void setHas_traffic(String has_traffic) {
                this.has_traffic = has_traffic;
            }

            public void setHas_motive(String has_motive) {
                this.has_motive = has_motive;
            }

            public void setHas_other(String has_other) {
                this.has_other = has_other;
            }

            public void setVillage_name(String village_name) {
                this.village_name = village_name;
            }

            public void setTown_name(String town_name) {
                this.town_name = town_name;
            }

            public void setCounty_name(String county_name) {
                this.county_name = county_name;
            }

            public void setTotal_score(Object total_score) {
                this.total_score = total_score;
            }

            public void setPolicy_num(String policy_num) {
                this.policy_num = policy_num;
            }

            /**
             * The getters return the stored references directly, with no defaults, so any unset
             * field reads as null.
             */
            public String getId() {
                return id;
            }

            public String getMaster_id() {
                return master_id;
            }

            public String getMaster() {
                return master;
            }

            public String getOrg_type() {
                return org_type;
            }

            public String getPoor_type() {
                return poor_type;
            }

            public String getHas_disease() {
                return has_disease;
            }

            public String getHas_handicapped() {
                return has_handicapped;
            }

            public String getHas_education() {
                return has_education;
            }

            public String getHas_disaster() {
                return has_disaster;
            }

            public String getHas_land() {
                return has_land;
            }

            public String getHas_water() {
                return has_water;
            }

            public String getHas_skill() {
                return has_skill;
            }

            public String getHas_labour() {
                return has_labour;
            }

            public String getHas_capital() {
                return has_capital;
            }

            public String getHas_traffic() {
                return has_traffic;
            }

            public String getHas_motive() {
                return has_motive;
            }

            public String getHas_other() {
                return has_other;
            }

            public String getVillage_name() {
                return village_name;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getCounty_name() {
                return county_name;
            }

            /**
             * Returns whatever object was stored, uncast; casting it to Number or String throws
             * ClassCastException if the stored value has another type.
             */
            public Object getTotal_score() {
                return total_score;
            }

            public String getPolicy_num() {
                return policy_num;
            }
        }
    }
}
