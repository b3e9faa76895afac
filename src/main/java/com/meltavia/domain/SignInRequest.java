/*
 * A write-only pair of mobile and password, set through two setters with no validation.
 */
package com.meltavia.domain;

public class SignInRequest {
    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
