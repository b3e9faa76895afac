/*
 * Serializable description of what a post points to: the referenced item's id and share time, plus
 * optional nested parts for a doctor, a hospital, a user, a review, a rating, and lists of
 * conditions and drugs. Any part that is not set stays null, so readers must null-check each
 * getter's result before use.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class ReferenceSource implements Serializable {
    private String id;
    private String sharedAt;
    private DoctorSource doctor;
    /**
     * Both lists are stored and returned as the same List object the caller passed in, so later
     * changes to that list show up here.
     */
    private List<Conditions> conditions;
    private List<Drugs> drugs;
    private HospitalSource hospital;
    private Review review;
    private UserSource user;
    /**
     * Java serialization of this object also writes the rating, so the rating's type has to be
     * serializable as well.
     */
    private Prescription.PrescriptionRating rating;

    public List<Conditions> getConditions() {
        return conditions;
    }

    public Review getReview() {
        return review;
    }

    public String getSharedAt() {
        return sharedAt;
    }

    public DoctorSource getDoctor() {
        return doctor;
    }

    public HospitalSource getHospital() {
        return hospital;
    }

    public String getId() {
        return id;
    }

    public UserSource getUser() {
        return user;
    }

    public List<Drugs> getDrugs() {
        return drugs;
    }

    public void setConditions(List<Conditions> conditions) {
        this.conditions = conditions;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public void setSharedAt(String sharedAt) {
        this.sharedAt = sharedAt;
    }

    public void setDoctor(DoctorSource doctor) {
        this.doctor = doctor;
    }

    public void setHospital(HospitalSource hospital) {
        this.hospital = hospital;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(UserSource user) {
        this.user = user;
    }

    public void setDrugs(List<Drugs> drugs) {
        this.drugs = drugs;
    }

    public Prescription.PrescriptionRating getRating() {
        return rating;
    }

    public void setRating(Prescription.PrescriptionRating rating) {
        this.rating = rating;
    }
}
