/*
 * A write-only request that pairs a third-party login (type, openId, token) with a mobile number
 * and code, plus a screen name and a profile image URL. It has seven setters, no getters and no
 * checks.
 */
package com.meltavia.domain;

public class ThirtPartyBingMobileRequest {
    /**
     * These first three fields are the same three that make up ThirtPartyCheckFirstRequest.
     */
    private String thirdPartyType;
    private String openId;
    private String token;
    private String mobile;
    private String code;
    private String screenName;
    private String profileImageUrl;

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
