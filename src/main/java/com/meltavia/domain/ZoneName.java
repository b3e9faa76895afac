/*
 * Serializable data holder that joins disease fields (id, name, channel, topic count) to the same
 * section fields RecommendSections has. Those section fields are the id, the name, the zone id and
 * zone name, and the creation and update times in String and long form. The two classes share no
 * supertype, so a change to the section fields must be made in both by hand.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class ZoneName implements Serializable {
    private String diseaseId;
    private String diseaseName;
    private String channel;
    /**
     * topicSize is an int stored as given. It is not counted from any list in this class, and a
     * new instance reports 0.
     */
    private int topicSize;
    private String id;
    private String createAt;
    /**
     * As in the other classes, the long time values are independent of the String ones and start
     * at 0.
     */
    private long createAtForLongNumber;
    private String updateAt;
    private long updateAtForLongNumber;
    private String name;
    private String zoneId;
    private String zoneName;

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

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
