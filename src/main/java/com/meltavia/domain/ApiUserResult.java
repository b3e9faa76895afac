/*
 * Wraps one User as result; getResult returns null until it is filled.
 */
package com.meltavia.domain;

public class ApiUserResult {
    private User result;

    public User getResult() {
        return result;
    }
}
