/*
 * A read-only record of one surgery. Its id, name and namePinyin are single strings, and every
 * other field is a list of strings. It has only getters, with no setters or constructor, so values
 * are filled by some other means. Each getter returns the stored reference directly, and any field
 * never filled is null rather than an empty list.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Surgery implements Serializable {
    private String id;
    private String name;
    private String namePinyin;
    /**
     * From here on, each section is a list of strings rather than one string, so a section can
     * hold several separate text entries.
     */
    private List<String> introduction;
    private List<String> indication;
    private List<String> unsuitablePopulation;
    private List<String> department;
    private List<String> site;
    private List<String> anesthesia;
    private List<String> duration;
    private List<String> precaution;
    private List<String> preparation;
    private List<String> procedure;
    private List<String> nursing;
    private List<String> complication;
    /**
     * The related symptoms and diseases are plain strings, not Symptom objects.
     */
    private List<String> relatedSymptoms;
    private List<String> relatedDiseases;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    /**
     * Returns the list itself, so a caller that changes it also changes this record.
     */
    public List<String> getIntroduction() {
        return introduction;
    }

    public List<String> getIndication() {
        return indication;
    }

    public List<String> getUnsuitablePopulation() {
        return unsuitablePopulation;
    }

    public List<String> getDepartment() {
        return department;
    }

    public List<String> getSite() {
        return site;
    }

    public List<String> getAnesthesia() {
        return anesthesia;
    }

    public List<String> getDuration() {
        return duration;
    }

    public List<String> getPrecaution() {
        return precaution;
    }

    public List<String> getPreparation() {
        return preparation;
    }

    public List<String> getProcedure() {
        return procedure;
    }

    public List<String> getNursing() {
        return nursing;
    }

    public List<String> getComplication() {
        return complication;
    }

    public List<String> getRelatedSymptoms() {
        return relatedSymptoms;
    }

    public List<String> getRelatedDiseases() {
        return relatedDiseases;
    }
}
