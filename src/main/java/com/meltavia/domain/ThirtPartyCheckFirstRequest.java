/*
 * A write-only request with the third-party type, openId and token. These are the first three
 * fields of ThirtPartyBingMobileRequest, without the mobile, code or profile fields.
 */
package com.meltavia.domain;

public class ThirtPartyCheckFirstRequest {
    private String thirdPartyType;
    private String openId;
    private String token;

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
