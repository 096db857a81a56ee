/*
 * Bundles an area id with a skip and limit page window as three ints fixed by the constructor;
 * with no setters, an instance keeps its values once built.
 */
package com.lorvono.collectionhelppoor.core.org;

/**
 * 拉取单位列表的参数：区域ID与起始的分页
 */
public class OrgListParams {
    private int areaId;
    private int skip;
    private int limit;

    public OrgListParams(int areaId, int skip, int limit) {
        this.areaId = areaId;
        this.skip = skip;
        this.limit = limit;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getSkip() {
        return skip;
    }

    public int getLimit() {
        return limit;
    }
}
