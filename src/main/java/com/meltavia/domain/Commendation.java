/*
 * Serializable bean with the same id, timestamp, name, sort-number and synopsis layout as Bear.
 * Unlike Bear, it has no section type and holds a list of RecommendSections. Values are only
 * stored and returned by its accessors, with no validation or derivation.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Commendation implements Serializable {
    private String id;
    private String createAt;
    /**
     * Set independently of createAt, so the two can disagree unless the caller writes both.
     */
    private long createAtForLongNumber;
    private String updateAt;
    private long updateAtForLongNumber;
    private String name;
    private int sortNum;
    private String synopsis;
    /**
     * Serializing this object also serializes the list and each element, so both must support Java
     * serialization.
     */
    private List<RecommendSections> recommendSections;

    public List<RecommendSections> getRecommendSections() {
        return recommendSections;
    }

    public String getId() {
        return id;
    }

    public String getCreateAt() {
        return createAt;
    }

    public long getCreateAtForLongNumber() {
        return createAtForLongNumber;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public long getUpdateAtForLongNumber() {
        return updateAtForLongNumber;
    }

    public String getName() {
        return name;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setRecommendSections(List<RecommendSections> recommendSections) {
        this.recommendSections = recommendSections;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreateAtForLongNumber(long createAtForLongNumber) {
        this.createAtForLongNumber = createAtForLongNumber;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUpdateAtForLongNumber(long updateAtForLongNumber) {
        this.updateAtForLongNumber = updateAtForLongNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}
