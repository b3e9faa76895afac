/*
 * Serializable holder for a doctor's name, a medical level, a score and an existence flag; the
 * numbers read 0 and the flag false until set, with no range checks.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class DoctorSource implements Serializable {
    private String name;
    private int medicalLevel;
    private int score;
    private boolean exist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMedicalLevel() {
        return medicalLevel;
    }

    public int getScore() {
        return score;
    }

    public boolean isExist() {
        return exist;
    }

    public void setMedicalLevel(int medicalLevel) {
        this.medicalLevel = medicalLevel;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
