/*
 * Serializable holder for processing results: an ocr string and an array of entries for diseases
 * that were not found, both null until set.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class ProcessStatus implements Serializable {
    private String ocr;
    public String getOcr() {
        return ocr;
    }
    public void setOcr(String ocr) {
        this.ocr = ocr;
    }
    private String[] diseaseNotFound;//疾病列表
    public String[] getDiseaseNotFound() {
        return diseaseNotFound;
    }
    public void setDiseaseNotFound(String[] diseaseNotFound) {
        this.diseaseNotFound = diseaseNotFound;
    }
}
