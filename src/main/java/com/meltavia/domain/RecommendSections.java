/*
 * Serializable data holder for a recommended section, with its id, its name, the zone it sits in,
 * and its creation and update times. It only stores and returns values and does no checking.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class RecommendSections implements Serializable {
    private String id;
    private String createAt;
    /**
     * The long forms of the times are kept apart from the String forms and start at 0. Setting one
     * never updates the other.
     */
    private long createAtForLongNumber;
    private String updateAt;
    private long updateAtForLongNumber;
    private String name;
    /**
     * zoneId and zoneName are separate copies of the zone's identity, so a caller that changes one
     * has to keep the other matching.
     */
    private String zoneId;
    private String zoneName;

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
