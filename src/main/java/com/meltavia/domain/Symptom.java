/*
 * A read-only record of one symptom, with eight single-string fields and five string lists, and
 * getters only. Any field never filled is null. Unlike Surgery, its introduction is one string
 * rather than a list.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Symptom implements Serializable {
    private String id;
    private String name;
    private String introduction;
    private String pathogenesis;
    private String relief;
    private String diagnosis;
    private String bodyPart;
    /**
     * A single string here, while relatedInspections below is a list.
     */
    private String inspection;
    private List<String> department;
    private List<String> relatedSymptoms;
    private List<String> relatedDiseases;
    private List<String> relatedInspections;
    private List<String> relatedDrugs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPathogenesis() {
        return pathogenesis;
    }

    public String getRelief() {
        return relief;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getBodyPart() {
        return bodyPart;
    }

    public String getInspection() {
        return inspection;
    }

    public List<String> getDepartment() {
        return department;
    }

    public List<String> getRelatedSymptoms() {
        return relatedSymptoms;
    }

    public List<String> getRelatedDiseases() {
        return relatedDiseases;
    }

    public List<String> getRelatedInspections() {
        return relatedInspections;
    }

    public List<String> getRelatedDrugs() {
        return relatedDrugs;
    }
}
