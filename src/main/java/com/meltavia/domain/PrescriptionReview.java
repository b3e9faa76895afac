/*
 * Holds one prescription review as plain fields: an id, a shared flag, a rating part, hospital and
 * doctor parts and a list of drugs, with no logic of its own. Callers fill it through setters. The
 * nested parts and the drug list have getters too, but id and shared can be written and not read
 * back here. The three nested classes have setters only, and none of the setters checks its input.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Body of /prescription/review_and_share: the user's review and ratings of one prescription.
 */
public class PrescriptionReview implements Serializable {
    private String id;
    /**
     * A Boolean wrapper rather than a primitive, so it stays null until setShared is called.
     */
    private Boolean shared;
    private PrescriptionRating prescriptionRating;
    private PrescriptionHospitalReview hospital;
    private PrescriptionDoctorReview doctor;
    /**
     * The list elements use the PrescriptionDrug type from Prescription. setDrugs stores the
     * caller's list reference itself.
     */
    private List<Prescription.PrescriptionDrug> drugs;

    public void setId(String id) {
        this.id = id;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public PrescriptionRating getPrescriptionRating() {
        return prescriptionRating;
    }

    public void setPrescriptionRating(PrescriptionRating prescriptionRating) {
        this.prescriptionRating = prescriptionRating;
    }

    public PrescriptionHospitalReview getHospital() {
        return hospital;
    }

    public void setHospital(PrescriptionHospitalReview hospital) {
        this.hospital = hospital;
    }

    public PrescriptionDoctorReview getDoctor() {
        return doctor;
    }

    public void setDoctor(PrescriptionDoctorReview doctor) {
        this.doctor = doctor;
    }

    public List<Prescription.PrescriptionDrug> getDrugs() {
        return drugs;
    }

    public void setDrugs(List<Prescription.PrescriptionDrug> drugs) {
        this.drugs = drugs;
    }

    public static class PrescriptionRating implements Serializable {
        private String review;
        /**
         * The setter for this flag is named setIsReviewed, after the field.
         */
        private Boolean isReviewed;

        public void setReview(String review) {
            this.review = review;
        }

        public void setIsReviewed(Boolean isReviewed) {
            this.isReviewed = isReviewed;
        }
    }

    public static class PrescriptionHospitalReview implements Serializable {
        private String name;
        /**
         * An Integer, so it is null until set; setUserRating accepts any value and checks no
         * range.
         */
        private Integer userRating;

        public void setName(String name) {
            this.name = name;
        }

        public void setUserRating(Integer userRating) {
            this.userRating = userRating;
        }
    }

    public static class PrescriptionDoctorReview implements Serializable {
        private String name;
        private Integer userRating;

        public void setName(String name) {
            this.name = name;
        }

        public void setUserRating(Integer userRating) {
            this.userRating = userRating;
        }
    }
}
