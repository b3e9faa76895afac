/*
 * Holds a doctor's identity and profile as plain strings, plus a recognised flag, all readable
 * through getters only.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Doctor implements Serializable {
    private String id;
    private String name;
    private String hospital;
    private String department;
    private String medicalTitle;
    private String avatar;
    private String introduction;
    private String specialty;
    /**
     * A primitive boolean, so an unset value reads false; the getter isRecognised makes the bean
     * property name recognised, not isRecognised.
     */
    private boolean isRecognised;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSpecialty() {
        return specialty;
    }

    public boolean isRecognised() {
        return isRecognised;
    }
}
