/*
 * Describes one prescription: status, sharing flag and times, gender and age, department and
 * treatment text, photos and a User, plus nested blocks for doctor, hospital, rating, score,
 * expense, process status, conditions, drugs and guides. Most fields are read-only; id, shared,
 * photos and user have setters, and PrescriptionDrug lets code set trade name, company name and
 * user rating. Boxed Boolean and Integer fields may be null, while the primitive ints of
 * PrescriptionScore read 0 when unset. The last three classes carry rating aggregates made of an
 * average and a count.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Prescription implements Serializable {
    private String id;
    /**
     * A free String; nothing here limits which values it takes.
     */
    private String status;
    /**
     * Boxed, so getShared can return null, a third state next to true and false;
     * Boolean.TRUE.equals handles all three without unboxing.
     */
    private Boolean shared;
    /**
     * shareAt, createAt and issueAt are Strings held as stored; nothing here parses or orders them
     * as times.
     */
    private String shareAt;
    private String createAt;
    private String issueAt;
    private String gender;
    /**
     * A boxed Integer: null when unset, and unboxing it unchecked throws NullPointerException.
     */
    private Integer age;
    private String department;
    private String treatment;
    /**
     * setPhotos stores the caller's list itself and getPhotos returns that same object, so an edit
     * on either side shows on both.
     */
    private List<String> photos;
    private User user;
    private PrescriptionDoctor doctor;
    private PrescriptionHospital hospital;
    private PrescriptionRating rating;
    private PrescriptionScore score;
    private PrescriptionExpense expense;
    private ProcessStatus processStatus;
    private List<PrescriptionCondition> conditions;
    private List<PrescriptionDrug> drugs;
    private List<PrescriptionGuide> guides;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public String getShareAt() {
        return shareAt;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getIssueAt() {
        return issueAt;
    }

    public String getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public String getDepartment() {
        return department;
    }

    public String getTreatment() {
        return treatment;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public PrescriptionDoctor getDoctor() {
        return doctor;
    }

    public PrescriptionHospital getHospital() {
        return hospital;
    }

    public PrescriptionRating getRating() {
        return rating;
    }

    public PrescriptionScore getScore() {
        return score;
    }

    public PrescriptionExpense getExpense() {
        return expense;
    }

    public ProcessStatus getProcessStatus() {
        return processStatus;
    }

    public List<PrescriptionCondition> getConditions() {
        return conditions;
    }

    public List<PrescriptionDrug> getDrugs() {
        return drugs;
    }

    public List<PrescriptionGuide> getGuides() {
        return guides;
    }

    /**
     * The doctor as given on the prescription; every number is a boxed Integer, so any of them may
     * be null.
     */
    public static class PrescriptionDoctor implements Serializable {
        private String name;
        private String avatar;
        private Boolean isRecognised;
        private Integer medicalLevel;
        private Integer score;
        private Integer userRating;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public Boolean getIsRecognised() {
            return isRecognised;
        }

        public Integer getMedicalLevel() {
            return medicalLevel;
        }

        public Integer getScore() {
            return score;
        }

        public Integer getUserRating() {
            return userRating;
        }
    }

    /**
     * The same pattern for the hospital: name, level, score and user rating, each number nullable.
     */
    public static class PrescriptionHospital implements Serializable {
        private String name;
        private Integer level;
        private Integer score;
        private Integer userRating;

        public String getName() {
            return name;
        }

        public Integer getLevel() {
            return level;
        }

        public Integer getScore() {
            return score;
        }

        public Integer getUserRating() {
            return userRating;
        }
    }

    /**
     * isReviewed is boxed, so null is a third state next to true and false.
     */
    public static class PrescriptionRating implements Serializable {
        private String review;
        private Boolean isReviewed;

        public String getReview() {
            return review;
        }

        public Boolean getIsReviewed() {
            return isReviewed;
        }
    }

    /**
     * Unlike the other nested blocks these parts are primitive ints, so an absent part reads 0
     * instead of null.
     */
    public static class PrescriptionScore implements Serializable {
        private int total;
        private int condition;
        private int drug;

        public int getTotal() {
            return total;
        }

        public int getCondition() {
            return condition;
        }

        public int getDrug() {
            return drug;
        }
    }

    /**
     * A single boxed Integer expense, null when unset.
     */
    public static class PrescriptionExpense implements Serializable {
        private Integer expenses;

        public Integer getExpenses() {
            return expenses;
        }
    }

    /**
     * One condition on the prescription; exist is a boxed flag that may be null, and diseasePrompt
     * and symptomIntroduction are separate text fields.
     */
    public static class PrescriptionCondition implements Serializable {
        private String name;
        private Boolean exist;
        private String referenceType;
        private String diseasePrompt;
        private String symptomIntroduction;
        private List<Guide> relatedGuides;

        public String getName() {
            return name;
        }

        public Boolean getExist() {
            return exist;
        }

        public String getReferenceType() {
            return referenceType;
        }

        public String getDiseasePrompt() {
            return diseasePrompt;
        }

        public String getSymptomIntroduction() {
            return symptomIntroduction;
        }

        /** The guides about this condition (the older prescription page's check result lists their names). */
        public List<Guide> getRelatedGuides() {
            return relatedGuides;
        }
    }

    /**
     * One drug line of the prescription. tradeName has a setter but no getter, while companyName
     * and userRating have both, so code can change these three after the object exists.
     */
    public static class PrescriptionDrug implements Serializable {
        private String id;
        private String name;
        private String generalDrugId;
        private String tradeName;
        private String companyName;
        private String indication;
        private String result;
        /**
         * disease is a list of plain strings, while conditions and treatments are lists of the
         * nested objects below.
         */
        private List<String> disease;
        private List<DrugCondition> conditions;
        private List<DrugTreatment> treatments;
        private Integer userRating;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGeneralDrugId() {
            return generalDrugId;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getIndication() {
            return indication;
        }

        public String getResult() {
            return result;
        }

        public List<String> getDisease() {
            return disease;
        }

        public List<DrugCondition> getConditions() {
            return conditions;
        }

        public List<DrugTreatment> getTreatments() {
            return treatments;
        }

        public Integer getUserRating() {
            return userRating;
        }

        public void setUserRating(Integer userRating) {
            this.userRating = userRating;
        }

        /**
         * Holds only the related guides of one condition of this drug.
         */
        public static class DrugCondition implements Serializable {
            private List<RelatedGuide> relatedGuides;

            public List<RelatedGuide> getRelatedGuides() {
                return relatedGuides;
            }
        }

        /**
         * Carries just a guide name, unlike Guide, which also lists treatments.
         */
        public static class RelatedGuide implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Names a guide by guideName only.
         */
        public static class DrugTreatment implements Serializable {
            private String guideName;

            public String getGuideName() {
                return guideName;
            }
        }
    }

    /**
     * Pairs a disease name with a domestic and a foreign Guide; either Guide is null when unset.
     */
    public static class PrescriptionGuide implements Serializable {
        private String disease;
        private Guide domesticGuide;
        private Guide foreignGuide;

        public String getDisease() {
            return disease;
        }

        public Guide getDomesticGuide() {
            return domesticGuide;
        }

        public Guide getForeignGuide() {
            return foreignGuide;
        }
    }

    /**
     * This class and PrescriptionHospitalCA have the same shape: each wraps a
     * PrescriptionHospitalCountAvg in a field named hospitalCA.
     */
    public static class PrescriptionDoctorCA {
        private PrescriptionHospitalCountAvg hospitalCA;

        public PrescriptionHospitalCountAvg getHospitalCA() {
            return hospitalCA;
        }
    }

    public static class PrescriptionHospitalCA {
        private PrescriptionHospitalCountAvg hospitalCA;

        public PrescriptionHospitalCountAvg getHospitalCA() {
            return hospitalCA;
        }
    }

    /**
     * Rating aggregate: the average user rating and how many ratings it is made of.
     */
    public static class PrescriptionHospitalCountAvg {
        private UserRating userRating;

        /**
         * Null when unset, so check it before calling getAvg or getDocCount.
         */
        public UserRating getUserRating() {
            return userRating;
        }

        /**
         * docCount is a primitive int and reads 0 when unset, while avg is an object and is null
         * when unset, so getAvg needs a check before getValue.
         */
        public static class UserRating {
            private Avg avg;
            private int docCount;

            public Avg getAvg() {
                return avg;
            }

            public int getDocCount() {
                return docCount;
            }

            public static class Avg {
                /**
                 * A float keeps about seven significant digits; for example ratings 4, 5 and 5
                 * with docCount 3 average 14 / 3, held as about 4.6666665.
                 */
                private float value;

                public float getValue() {
                    return value;
                }
            }
        }
    }
}
