/*
 * Builds an organisation-list request as nested objects: org holds find and limit, and find holds
 * the area_id filter.
 */
package com.lorvono.collectionhelppoor.model;

public class OrgListReq {

    private OrgEntity org;

    public OrgEntity getOrg() {
        return org;
    }

    public void setOrg(OrgEntity org) {
        this.org = org;
    }

    /**
     * Static nesting lets callers create OrgEntity and FindEntity without an enclosing instance.
     */
    public static class OrgEntity {

        private FindEntity find;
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
             * area_id is an int, so a filter that was never set reads as 0 rather than null.
             */
            private int area_id;

            public int getArea_id() {
                return area_id;
            }

            public void setArea_id(int area_id) {
                this.area_id = area_id;
            }
        }

    }
}
