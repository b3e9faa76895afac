/*
 * A read-only nested reply: result, then drugs, then disease, then name, then a list of buckets
 * that each hold a key and a count. Only getters exist, so callers read top-down, as in
 * getResult().getDrugs().getDisease().getName().getBuckets(). Any object level that was never
 * filled is null.
 */
package com.meltavia.domain;

import java.util.List;

/**
 * Reply of /es/prescription/related_drugs: how many shared prescriptions match, and the drugs they
 * use with their counts.
 */
public class RelateDrugs {
    private RelateResult result;

    public RelateResult getResult() {
        return result;
    }

    public static class RelateResult {
        private DrugsAggregation drugs;

        public DrugsAggregation getDrugs() {
            return drugs;
        }
    }

    public static class DrugsAggregation {
        private DiseaseAggregation disease;

        public DiseaseAggregation getDisease() {
            return disease;
        }
    }

    public static class DiseaseAggregation {
        /**
         * A primitive int, so it reads 0 when no value was filled in.
         */
        private int doc_count;
        private NameAggregation name;

        public int getDoc_count() {
            return doc_count;
        }

        public NameAggregation getName() {
            return name;
        }
    }

    public static class NameAggregation {
        private List<Buckets> buckets;

        public List<Buckets> getBuckets() {
            return buckets;
        }
    }

    public static class Buckets {
        private String key;
        /**
         * The count for this bucket's key; it is 0 if no value was filled in.
         */
        private int doc_count;

        public String getKey() {
            return key;
        }

        public int getDoc_count() {
            return doc_count;
        }
    }
}
