/*
 * Bundle of search strings, one per search category plus one for searching all of them. Each is an
 * independent field, null until set and never validated, and unlike most types beside it this
 * class is not Serializable.
 */
package com.meltavia.domain;

public class SearchText {
    /**
     * The category strings are not derived from this one or from each other, so filling
     * allSearchAll leaves the others null.
     */
    private String allSearchAll;
    private String condition;
    private String hospitalDoctor;
    private String drug;
    private String inspection;
    private String surgery;

    public String getAllSearchAll() {
        return allSearchAll;
    }

    public void setAllSearchAll(String allSearchAll) {
        this.allSearchAll = allSearchAll;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getHospitalDoctor() {
        return hospitalDoctor;
    }

    public void setHospitalDoctor(String hospitalDoctor) {
        this.hospitalDoctor = hospitalDoctor;
    }

    public String getDrug() {
        return drug;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public String getInspection() {
        return inspection;
    }

    public void setInspection(String inspection) {
        this.inspection = inspection;
    }

    public String getSurgery() {
        return surgery;
    }

    public void setSurgery(String surgery) {
        this.surgery = surgery;
    }
}
