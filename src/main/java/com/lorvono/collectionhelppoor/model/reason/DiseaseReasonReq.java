/*
 * Wraps one master_id inside a disease object; getDisease returns null until setDisease is called,
 * and the inner master_id stays null until it is set.
 */
package com.lorvono.collectionhelppoor.model.reason;

/**
 * 请求致贫原因 如：疾病、残疾、教育   对于的bean实体
 */
public class DiseaseReasonReq {

    /**
     * master_id : 22180415101
     */
    private DiseaseEntity disease;

    public DiseaseEntity getDisease() {
        return disease;
    }

    public void setDisease(DiseaseEntity disease) {
        this.disease = disease;
    }

    public static class DiseaseEntity {
        /**
         * Kept as text because the sample value above, 22180415101, is larger than the int maximum
         * of 2147483647.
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
