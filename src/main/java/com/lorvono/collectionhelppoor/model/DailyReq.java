/*
 * Request bean built in layers: a DailyEntity pairs a FindEntity filter of area and user with a
 * paging LimitEntity, each filled through setters and attached to the outer DailyReq with
 * setDaily.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Request body of daily/getDaily: the account's notes, filtered by find and paged by limit.
 */
public class DailyReq {

    private DailyEntity daily;

    public DailyEntity getDaily() {
        return daily;
    }

    public void setDaily(DailyEntity daily) {
        this.daily = daily;
    }

    public static class DailyEntity {

        private FindEntity find;
        /**
         * Typed as the nested subclass, so setLimit rejects a plain model LimitEntity; build this
         * one and set limit 20 and skip 40 for the third page of 20.
         */
        private LimitEntity limit;

        public FindEntity getFind() {
            return find;
        }

        public void setFind(FindEntity find) {
            this.find = find;
        }

        public LimitEntity getLimit() {
            return limit;
        }

        public void setLimit(LimitEntity limit) {
            this.limit = limit;
        }

        public static class FindEntity {

            /**
             * An int here but a String in AccountResp, so the account's value must be parsed when
             * copied in.
             */
            private int area_id;
            private String user_id;

            public int getArea_id() {
                return area_id;
            }

            public void setArea_id(int area_id) {
                this.area_id = area_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Serialized as {"limit":n,"skip":n}, like the other list requests.
         */
        public static class LimitEntity extends com.lorvono.collectionhelppoor.model.LimitEntity {
        }
    }
}
