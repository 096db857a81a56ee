/*
 * Carries a list of per-person disease entries as plain beans. Each entry is tied to a household
 * through master_id and holds six string fields. No method converts, checks or copies anything, so
 * what a caller sets is exactly what it gets back.
 */
package com.lorvono.collectionhelppoor.model.reason;

import java.util.List;

/**
 * The sick members of a household.
 */
public class DiseaseReasonResp {

    /**
     * Null until set; the getter hands out this same list, so changes a caller makes to it are
     * seen here too.
     */
    private List<DiseaseEntity> disease;

    public List<DiseaseEntity> getDisease() {
        return disease;
    }

    public void setDisease(List<DiseaseEntity> disease) {
        this.disease = disease;
    }

    /**
     * Static nested, so an entry can be created on its own; nothing links it back to the outer
     * object, and master_id is the only field tying it to a household.
     */
    public static class DiseaseEntity {

        private String master_id;
        private String real_name;
        private String healthy;
        private String disease_name;
        private String disease_cycle;
        private String hospital;

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getHealthy() {
            return healthy;
        }

        public void setHealthy(String healthy) {
            this.healthy = healthy;
        }

        public String getDisease_name() {
            return disease_name;
        }

        public void setDisease_name(String disease_name) {
            this.disease_name = disease_name;
        }

        public String getDisease_cycle() {
            return disease_cycle;
        }

        public void setDisease_cycle(String disease_cycle) {
            this.disease_cycle = disease_cycle;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }
}
