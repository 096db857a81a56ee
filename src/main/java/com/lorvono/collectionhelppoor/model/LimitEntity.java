package com.lorvono.collectionhelppoor.model;

/**
 * Paging of a list request: at most limit records after skipping skip.
 */
public class LimitEntity {

    private int limit;
    private int skip;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }
}
