/*
 * A request holding the mobile, the code and the password. Mobile and password can be read back,
 * while the code has a setter only. No setter checks its input, so null or empty values are stored
 * as given.
 */
package com.meltavia.domain;

public class SignUpRequest {
    private String mobile;
    private String code;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
