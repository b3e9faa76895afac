/*
 * Holds one search response: how long it took, whether it timed out, shard information, the hits,
 * a category breakdown and a department type. It is recursive, because responses holds further
 * Result objects, so one outer instance can carry several sub-responses, each with its own hits.
 */
package com.meltavia.domain;

import java.util.List;

public class Result {
    /**
     * Each element is a full Result, so nesting can go to any depth. Code that walks it must
     * handle a null list at each level.
     */
    private List<Result> responses;
    private int took;
    private boolean timed_out;
    private Shards _shards;
    private Hits hits;
    private Department.DepartmentType departmentType;

    public Department.DepartmentType getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(Department.DepartmentType departmentType) {
        this.departmentType = departmentType;
    }

    public List<Result> getResponses() {
        return responses;
    }

    public void setResponses(List<Result> responses) {
        this.responses = responses;
    }

    public Drug.Buckets getCategories() {
        return categories;
    }

    public void setCategories(Drug.Buckets categories) {
        this.categories = categories;
    }

    private Drug.Buckets categories;

    public int getTook() {
        return took;
    }

    public boolean isTimed_out() {
        return timed_out;
    }

    public Shards get_shards() {
        return _shards;
    }

    public Hits getHits() {
        return hits;
    }

    public void setHits(Hits hits) {
        this.hits = hits;
    }

    public void setTook(int took) {
        this.took = took;
    }

    public void setTimed_out(boolean timed_out) {
        this.timed_out = timed_out;
    }

    public void set_shards(Shards _shards) {
        this._shards = _shards;
    }

}
