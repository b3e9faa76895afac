package com.meltavia.domain;

import java.io.Serializable;

/**
 * A condition search hit (disease or symptom, named by referenceType/referenceId), or the reply of
 * /es/condition/diseaseorsymptom, which fills disease or symptom.
 */
public class Condition implements Serializable {
    private String id;
    private String name;
    private String namePinyin;
    private String referenceType;
    private String referenceId;
    private Disease disease;
    private Symptom symptom;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Disease getDisease() {
        return disease;
    }

    public Symptom getSymptom() {
        return symptom;
    }

    public static class ConditionGroupCategory implements Serializable {
    }
}
