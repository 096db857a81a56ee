/*
 * Holds one set of poverty-cause values for a household: an int id, the master_id string, and
 * twelve has_ string fields with the same names as in ReasonResp.ReasonEntity and
 * OrgListResp.DataEntity. Each field is set and read through a plain setter and getter, with no
 * checks or shared state.
 */
package com.lorvono.collectionhelppoor.model;

public class PoorReason {
    /**
     * Unlike the String id in ReasonResp.ReasonEntity, this id is an int. It reads 0 until set,
     * and filling it from text such as "246" in a response needs Integer.parseInt, which throws
     * NumberFormatException on empty or non-numeric text.
     */
    private int id;
    private String master_id;
    /**
     * A String, not a boolean, so a field that was never set (null) stays distinct from "0";
     * compare with "1".equals(value) so a null value does not throw.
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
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

    public String getHas_motive() {
        return has_motive;
    }

    public void setHas_motive(String has_motive) {
        this.has_motive = has_motive;
    }

    public String getHas_other() {
        return has_other;
    }

    public void setHas_other(String has_other) {
        this.has_other = has_other;
    }
}
