/*
 * Carries a mobile number with the old and the new password; it has setters only, so no field can
 * be read back through its methods.
 */
package com.meltavia.domain;

public class ChgpwdRequest {
    private String mobile;
    private String oldPassword;
    private String newPassword;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
