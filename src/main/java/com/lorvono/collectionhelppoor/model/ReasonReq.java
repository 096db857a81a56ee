/*
 * Wraps a single master_id under a reason object, matching the request shape in the comment below;
 * the value stays null until setReason and setMaster_id are both called.
 */
package com.lorvono.collectionhelppoor.model;

public class ReasonReq {

    /**
     * reason : {"master_id":"87"}
     */
    private ReasonEntity reason;

    public ReasonEntity getReason() {
        return reason;
    }

    public void setReason(ReasonEntity reason) {
        this.reason = reason;
    }

    public static class ReasonEntity {
        /**
         * master_id : 87
         */
        private String master_id;

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }
    }
}
