/*
 * A write-only request holding the mobile, the code and the new password. It has setters and no
 * getters, and stores each value as given, null included.
 */
package com.meltavia.domain;

public class ResetPwdRequest {
    private String mobile;
    private String code;
    private String newPassword;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
