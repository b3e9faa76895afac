/*
 * Carries only a mobile number, set through setMobile and not readable back.
 */
package com.meltavia.domain;

public class ForgotpwdRequest {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
