/*
 * Request bean holding one id string inside an org object; its nested OrgEntity shadows the
 * OrgEntity classes of OrgOneResp and SaveOrgReq, so outside code must write OrgOneReq.OrgEntity.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Request body of org/getOne: {"org":{"id":"..."}}.
 */
public class OrgOneReq {

    private OrgEntity org;

    public OrgEntity getOrg() {
        return org;
    }

    public void setOrg(OrgEntity org) {
        this.org = org;
    }

    public static class OrgEntity {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
