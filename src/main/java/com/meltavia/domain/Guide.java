/*
 * Holds one guide's name and its treatments; each GuideTreatment gives a treatment type, a
 * standard category, recommendation strings and a description.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Guide implements Serializable {
    private String name;
    private List<GuideTreatment> treatments;

    public String getName() {
        return name;
    }

    public List<GuideTreatment> getTreatments() {
        return treatments;
    }

    public static class GuideTreatment implements Serializable {
        private String treatmentType;
        private String standardCategory;
        /**
         * getRecommendations returns the stored list itself, which may be null.
         */
        private List<String> recommendations;
        private String desc;

        public String getTreatmentType() {
            return treatmentType;
        }

        public String getStandardCategory() {
            return standardCategory;
        }

        public List<String> getRecommendations() {
            return recommendations;
        }

        public String getDesc() {
            return desc;
        }
    }
}
