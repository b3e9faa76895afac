package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Department implements Serializable {

    public static class DepartmentType implements Serializable {
        private List<Buckets> buckets;

        public List<Buckets> getBuckets() {
            return buckets;
        }
    }

    /**
     * A department-type bucket: key is the type ("internal", "surgical", "gp", "other"), name
     * holds the department buckets.
     */
    public static class Buckets implements Serializable {
        private String key;
        private DepartmentType name;

        public String getKey() {
            return key;
        }

        public DepartmentType getName() {
            return name;
        }
    }
}
