/*
 * Wraps one Populardoctor as result, null until filled.
 */
package com.meltavia.domain;

public class Populardoctorlist {
    private Populardoctor result;

    public Populardoctor getResult() {
        return result;
    }
}
