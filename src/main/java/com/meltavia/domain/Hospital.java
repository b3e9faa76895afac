/*
 * Holds a hospital's id, name, address, phone and introduction as read-only strings; the nested
 * DepartmentRanking pairs a department with hospital names.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Hospital implements Serializable {
    private String id;
    private String name;
    private String address;
    private String phone;
    private String introduction;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * One department and its hospitals in ranking order.
     */
    public static class DepartmentRanking implements Serializable {
        private String department;
        /**
         * Holds hospital names as plain strings rather than Hospital objects.
         */
        private List<String> hospital;

        public String getDepartment() {
            return department;
        }

        public List<String> getHospital() {
            return hospital;
        }
    }
}
