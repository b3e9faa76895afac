/*
 * An account record with an id, mobile, password, profile data, a token, device details and a
 * nested Identity. The password, deviceId and deviceType can be written but not read back here.
 * The avatar and identity have getters only, and the remaining fields have both accessors.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class User implements Serializable {
    private String id;
    private String mobile;
    private String password;
    private String nickname;
    private String userType;
    /**
     * A primitive boolean, so an account reads as disabled until setEnabled(true) is called.
     */
    private boolean enabled;
    private String token;
    private String avatarId;
    private String avatar;
    private String deviceId;
    private String deviceType;
    private Identity identity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Uses a get prefix rather than is, so the read is getEnabled().
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Identity getIdentity() {
        return identity;
    }

    /**
     * Who the user is: identityType "doctor" with doctorDetail for a recognised doctor.
     */
    public static class Identity implements Serializable {
        private String identityType;
        /**
         * A primitive boolean, so it reads false when no value was filled in.
         */
        private boolean isRecognised;
        /**
         * This type is borrowed from UserSource.Identity rather than declared here.
         */
        private UserSource.Identity.DoctorDetail doctorDetail;

        public String getIdentityType() {
            return identityType;
        }

        public boolean getIsRecognised() {
            return isRecognised;
        }

        public UserSource.Identity.DoctorDetail getDoctorDetail() {
            return doctorDetail;
        }
    }
}
