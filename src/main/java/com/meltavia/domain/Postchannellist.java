/*
 * Plain serializable data holder for one post entry in a channel list. It keeps identifiers,
 * creation and update times, the section the post belongs to, counters, and a nested
 * ReferenceSource describing what the post refers to. It has no logic: each getter returns its
 * field as stored, and each setter overwrites exactly one field. Callers or a mapping layer fill
 * it field by field, and nothing is checked or derived.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Postchannellist implements Serializable {
    private String id;//post id
    /**
     * Each time is held twice, as a String and as a long. The two are independent fields and no
     * setter keeps them consistent, so code that changes one must change the other itself.
     */
    private String createAt;
    private long createAtForLongNumber;
    private String updateAt;
    private long updateAtForLongNumber;
    private String sectionId;
    private String sectionName;
    /**
     * referenceType and referenceId sit beside the fuller referenceSource object. They are
     * separate fields, and nothing in this class ties them together.
     */
    private String referenceType;
    private String referenceId;
    /**
     * The counts are primitive ints, so a new or partly filled instance reports 0 rather than
     * null.
     */
    private int commentNum;
    private String diseaseChannelId;
    private int footprint;
    private ReferenceSource referenceSource;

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

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getDiseaseChannelId() {
        return diseaseChannelId;
    }

    public int getFootprint() {
        return footprint;
    }

    public ReferenceSource getReferenceSource() {
        return referenceSource;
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

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setDiseaseChannelId(String diseaseChannelId) {
        this.diseaseChannelId = diseaseChannelId;
    }

    public void setFootprint(int footprint) {
        this.footprint = footprint;
    }

    public void setReferenceSource(ReferenceSource referenceSource) {
        this.referenceSource = referenceSource;
    }
}
