/*
 * Carries an invitation (user id, device id, device type and invitation code) through setters
 * only. The nested InviteResult holds a reply's result as one string.
 */
package com.meltavia.domain;

public class Invite {
    private String userId;
    private String deviceId;
    private String deviceType;
    private String invitationCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public static class InviteResult {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
