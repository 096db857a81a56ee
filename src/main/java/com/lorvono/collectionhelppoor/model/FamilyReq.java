/*
 * Request bean nesting one master_id string inside a family object, attached with setFamily.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Request body of family/getFamily: {"family":{"master_id":"..."}}.
 */
public class FamilyReq {

    /**
     * Resolves to the nested FamilyReq.FamilyEntity, which shadows the package's member bean of
     * the same name.
     */
    private FamilyEntity family;

    public FamilyEntity getFamily() {
        return family;
    }

    public void setFamily(FamilyEntity family) {
        this.family = family;
    }

    public static class FamilyEntity {

        private String master_id;

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }
    }
}
