/*
 * Holds the four parts of an address, from province down to street detail, as read-only strings.
 * Being Serializable lets it travel in an Intent or Bundle.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Address implements Serializable {
    private String provinceName;
    private String cityName;
    private String districtName;
    private String detailAddress;

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
