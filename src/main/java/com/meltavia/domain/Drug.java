/*
 * Describes one drug through id, name, form, ingredient and type strings, with a Detail of its
 * text sections and a Manufacturer of product data. The nested Buckets, DrugGroupCategory,
 * FDCategory and FindDrug classes shape category aggregates and a condition paired with its
 * categories. Drug, Detail and Manufacturer expose getters only, so their values are filled
 * without setters. DrugGroupCategory alone has setters, so code can build one field by field.
 * Every nested class here is declared Serializable, which Java serialization of a Drug needs for
 * its Detail and Manufacturer.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Drug implements Serializable {
    private String id;
    private String name;
    private String englishName;
    private String form;
    private String ingredient;
    private String ingredientType;
    private String regulationType;
    private String drugType;
    /**
     * detail and manufacturer stay null unless filled, so check each one before calling its
     * getters.
     */
    private Detail detail;
    private Manufacturer manufacturer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getForm() {
        return form;
    }

    public String getIngredient() {
        return ingredient;
    }

    public String getIngredientType() {
        return ingredientType;
    }

    public String getRegulationType() {
        return regulationType;
    }

    public String getDrugType() {
        return drugType;
    }

    public Detail getDetail() {
        return detail;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    /**
     * Groups eight free-text sections of the drug; each getter returns the stored string as is,
     * possibly null.
     */
    public static class Detail implements Serializable {
        private String indication;
        private String adverseReaction;
        private String contraindication;
        private String precaution;
        private String interaction;
        private String mechanism;
        private String specificPopulation;
        private String pharmacokinetics;

        public String getIndication() {
            return indication;
        }

        public String getAdverseReaction() {
            return adverseReaction;
        }

        public String getContraindication() {
            return contraindication;
        }

        public String getPrecaution() {
            return precaution;
        }

        public String getInteraction() {
            return interaction;
        }

        public String getMechanism() {
            return mechanism;
        }

        public String getSpecificPopulation() {
            return specificPopulation;
        }

        public String getPharmacokinetics() {
            return pharmacokinetics;
        }
    }

    /**
     * Groups one product's maker, packaging and storage data; all thirteen values are Strings
     * returned as stored, even codes and numbers.
     */
    public static class Manufacturer implements Serializable {
        private String photo;
        private String tradeName;
        private String englishTradeName;
        private String companyName;
        private String companyAddress;
        private String country;
        private String countryType;
        private String licenseNumber;
        private String code;
        private String spec;
        private String pack;
        private String dosage;
        private String storage;

        public String getPhoto() {
            return photo;
        }

        public String getTradeName() {
            return tradeName;
        }

        public String getEnglishTradeName() {
            return englishTradeName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryType() {
            return countryType;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getCode() {
            return code;
        }

        public String getSpec() {
            return spec;
        }

        public String getPack() {
            return pack;
        }

        public String getDosage() {
            return dosage;
        }

        public String getStorage() {
            return storage;
        }
    }

    /**
     * An aggregation bucket of the drug categories: system buckets each hold firstLevelCategory
     * buckets.
     */
    public static class Buckets implements Serializable {
        /**
         * key names the bucket; the other three fields reuse this same class, so one type covers
         * every level of the tree and any level may leave them null.
         */
        private String key;
        /**
         * getBuckets returns this list itself, so changes made through it alter the tree.
         */
        private List<Buckets> buckets;
        private Buckets system;
        private Buckets firstLevelCategory;

        public String getKey() {
            return key;
        }

        public List<Buckets> getBuckets() {
            return buckets;
        }

        public Buckets getSystem() {
            return system;
        }

        public Buckets getFirstLevelCategory() {
            return firstLevelCategory;
        }
    }

    /**
     * Pairs a system name with its first-level category names; unlike the other nested classes it
     * has setters, so code can assemble it field by field.
     */
    public static class DrugGroupCategory implements Serializable {
        private String system;
        private List<String> firstLevelCategories;

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public List<String> getFirstLevelCategories() {
            return firstLevelCategories;
        }

        /**
         * Stores the caller's list reference, not a copy, so later edits to that list show through
         * getFirstLevelCategories.
         */
        public void setFirstLevelCategories(List<String> firstLevelCategories) {
            this.firstLevelCategories = firstLevelCategories;
        }
    }

    /**
     * One read-only pair of first and second category names.
     */
    public static class FDCategory implements Serializable {
        private String firstCategory;
        private String secondCategory;

        public String getFirstCategory() {
            return firstCategory;
        }

        public String getSecondCategory() {
            return secondCategory;
        }
    }

    /**
     * Pairs a condition string with FDCategory entries; the firstCategory list holds whole
     * FDCategory pairs, so each entry carries both levels.
     */
    public static class FindDrug implements Serializable {
        private String condition;
        private List<FDCategory> firstCategory;

        public String getCondition() {
            return condition;
        }

        public List<FDCategory> getFirstCategory() {
            return firstCategory;
        }
    }
}
