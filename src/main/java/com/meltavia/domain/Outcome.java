/*
 * Serializable bean for one entry in a group's list, as held by Bear. It links a zone by id and
 * name and a disease by id and name. It carries a channel string, a topic count and a name. It
 * keeps creation and update times as text and as a second "long number" field, with nothing
 * relating the two.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Outcome implements Serializable {
    private String id;
    private String createAt;
    /**
     * Declared as a String even though updateAtForLongNumber is a long, so callers wanting a
     * number must parse it, and parsing fails on non-numeric text.
     */
    private String createAtForLongNumber;
    private String updateAt;
    private long updateAtForLongNumber;
    /**
     * Each id is kept with a display name that is not derived from it, so the two are set
     * separately and must be kept consistent.
     */
    private String zoneId;
    private String zoneName;
    private String name;
    private String channel;
    /**
     * Plain int with no bounds check; it reads 0 when never set.
     */
    private int topicSize;
    private String diseaseId;
    private String diseaseName;

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getChannel() {
        return channel;
    }

    public int getTopicSize() {
        return topicSize;
    }

    public String getId() {
        return id;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getCreateAtForLongNumber() {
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

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTopicSize(int topicSize) {
        this.topicSize = topicSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreateAtForLongNumber(String createAtForLongNumber) {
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

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
