/*
 * Describes one pharmacy: contact data, photos, service flags, a sort value, a Location with lat
 * and lon, and an Address, all read through getters. Every flag and number here is boxed, so each
 * may be null and needs a check before it is unboxed into boolean or double.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Pharmacy implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String photo;
    private String promotionPhoto;
    private Boolean isRecognised;
    private Boolean distributionEnable;
    private Boolean insuranceEnable;
    private Boolean bankcardEnable;
    /**
     * getSort may return null; unboxing it or comparing it as a double throws NullPointerException
     * when it is.
     */
    private Double sort;
    private Location location;
    private Address address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPromotionPhoto() {
        return promotionPhoto;
    }

    public Boolean getIsRecognised() {
        return isRecognised;
    }

    public Boolean getDistributionEnable() {
        return distributionEnable;
    }

    public Boolean getInsuranceEnable() {
        return insuranceEnable;
    }

    public Boolean getBankcardEnable() {
        return bankcardEnable;
    }

    public Double getSort() {
        return sort;
    }

    public Location getLocation() {
        return location;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Holds lat and lon as boxed Doubles, so a half-filled location returns null for either one.
     */
    public static class Location implements Serializable {
        private Double lat;
        private Double lon;

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }
    }
}
