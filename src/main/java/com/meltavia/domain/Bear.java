/*
 * Serializable bean for a named, sortable group that holds a list of Outcome entries. It keeps
 * each of its two timestamps twice, as text and as a long, with nothing syncing the two forms. It
 * also carries a sort number, a section type and a synopsis. All of its state is set and read only
 * through plain accessors.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Bear implements Serializable {
    private String id;
    /**
     * The text and long forms are set separately, so code that changes one must also update the
     * other.
     */
    private String createAt;
    private long createAtForLongNumber;
    private String updateAt;
    private long updateAtForLongNumber;
    private String name;
    private int sortNum;
    /**
     * A plain int with no range check; it reads 0 when absent.
     */
    private int sectionType;
    private String synopsis;
    /**
     * Element type is Outcome, whose created-time long-number field is a String rather than a long
     * as it is here, so copying between the two needs a conversion.
     */
    private List<Outcome> diseaseSections;

    public List<Outcome> getDiseaseSections() {
        return diseaseSections;
    }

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

    public int getSortNum() {
        return sortNum;
    }

    public void setDiseaseSections(List<Outcome> diseaseSections) {
        this.diseaseSections = diseaseSections;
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

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }
}
