/*
 * Serializable bean for a named channel group holding a list of ZoneName entries. It keeps each
 * timestamp both as text and as a long, and carries a sort number, a synopsis and a section type.
 * Nothing here links the paired text and long timestamp fields, so writers must set both.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class MorePostchanneList implements Serializable {
    private String id;
    private String createAt;
    /**
     * Filled independently of createAt; either can be missing while the other is present.
     */
    private long createAtForLongNumber;
    private String updateAt;
    private long updateAtForLongNumber;
    private String name;
    /**
     * A long here, where Bear and Commendation use an int, so values copied from this class into
     * those narrow with a cast and can overflow.
     */
    private long sortNum;
    private String synopsis;//简介
    /**
     * Plain int with no check against a set of known values; it reads 0 when absent.
     */
    private int sectionType;//频道类型
    /**
     * Stored and returned as given; with no copy, edits through the getter reach this object.
     */
    private List<ZoneName> diseaseSections;

    public String getSynopsis() {
        return synopsis;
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

    public long getSortNum() {
        return sortNum;
    }

    public List<ZoneName> getDiseaseSections() {
        return diseaseSections;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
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

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public void setDiseaseSections(List<ZoneName> diseaseSections) {
        this.diseaseSections = diseaseSections;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }
}
