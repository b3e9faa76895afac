/*
 * Serializable profile of a source person, holding: id, name and its pinyin form, a recognition
 * flag, academic and medical levels, medical title, avatar, and the hospital and department as
 * plain strings. It only stores values; nothing is checked or derived.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Sourced implements Serializable {
    private String id;
    private String name;
    private String namePinyin;
    private boolean isRecognised;
    /**
     * The levels are primitive ints, so an unset level reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int academicLevel;
    private String medicalTitle;
    private int medicalLevel;
    private String avatar;
    private String hospital;
    private String department;

    public boolean isRecognised() {
        return isRecognised;
    }

    public int getAcademicLevel() {
        return academicLevel;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public String getName() {
        return name;
    }

    public int getMedicalLevel() {
        return medicalLevel;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    /**
     * Under JavaBeans naming, this setter defines a property named isRecognised, while the getter
     * isRecognised() defines one named recognised. Tools that pair getters and setters by name may
     * therefore treat them as two separate properties.
     */
    public void setIsRecognised(boolean isRecognised) {
        this.isRecognised = isRecognised;
    }

    public void setAcademicLevel(int academicLevel) {
        this.academicLevel = academicLevel;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMedicalLevel(int medicalLevel) {
        this.medicalLevel = medicalLevel;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
