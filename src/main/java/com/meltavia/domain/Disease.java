/*
 * Serializable record of one disease, made of top-level identity and cross-reference lists plus a
 * nested DiseaseDetail that holds the long text sections. The Keys interface gives a string
 * constant for each property name, grouped the same way, so code that reads or writes these
 * records by name can share one spelling. The only logic is toString, which concatenates every
 * field.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class Disease implements Serializable{

    private String id;
    private String name;//疾病名称
    private String namePinyin;//疾病名称拼音
    /**
     * Each related-item list holds plain strings rather than typed references, and none of them is
     * copied on set or get, so a caller that changes a returned list changes this object's state.
     */
    private List<String> aliases;//别名
    private List<String> relatedSymptoms;//相关症状
    private List<String> relatedDiseases;//相关疾病
    private List<String> relatedInspections;//相关检查
    private List<String> relatedDrugs;//相关药品
    private List<String> relatedDepartments;//相关科室
    private String introduction;//简介
    /**
     * It has no getter or setter; of the code here, only toString reads it, and it reads false
     * until assigned.
     */
    private boolean guideExist;

    /**
     * Stays null until setDetail is called; the long per-disease text lives here rather than on
     * Disease itself.
     */
    private DiseaseDetail detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    public List<String> getRelatedSymptoms() {
        return relatedSymptoms;
    }

    public void setRelatedSymptoms(List<String> relatedSymptoms) {
        this.relatedSymptoms = relatedSymptoms;
    }

    public List<String> getRelatedDiseases() {
        return relatedDiseases;
    }

    public void setRelatedDiseases(List<String> relatedDiseases) {
        this.relatedDiseases = relatedDiseases;
    }

    public List<String> getRelatedInspections() {
        return relatedInspections;
    }

    public void setRelatedInspections(List<String> relatedInspections) {
        this.relatedInspections = relatedInspections;
    }

    public List<String> getRelatedDrugs() {
        return relatedDrugs;
    }

    public void setRelatedDrugs(List<String> relatedDrugs) {
        this.relatedDrugs = relatedDrugs;
    }

    /**
     * The accessor pair is named department but reads and writes relatedDepartments, so
     * property-name based mapping sees a property called department; that matches Keys.department.
     */
    public List<String> getDepartment() {
        return relatedDepartments;
    }

    public void setDepartment(List<String> relatedDepartments) {
        this.relatedDepartments = relatedDepartments;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public DiseaseDetail getDetail() {
        return detail;
    }

    public void setDetail(DiseaseDetail detail) {
        this.detail = detail;
    }

    /**
     * Null fields print as the text null and lists print through their own toString. DiseaseDetail
     * declares no toString, so detail prints as its class name and hash code rather than its
     * contents. The output is for logging, not for parsing.
     */
    @Override
    public String toString() {
        return "Disease{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", namePinyin='" + namePinyin + '\'' +
                ", aliases=" + aliases +
                ", relatedSymptoms=" + relatedSymptoms +
                ", relatedDiseases=" + relatedDiseases +
                ", relatedInspections=" + relatedInspections +
                ", relatedDrugs=" + relatedDrugs +
                ", relatedDepartments=" + relatedDepartments +
                ", introduction='" + introduction + '\'' +
                ", guideExist=" + guideExist +
                ", detail=" + detail +
                '}';
    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants.
     * The first group mirrors Disease's own accessors, with department rather than
     * relatedDepartments, and adds a disease key for the record itself. Each of these strings
     * equals the name of the property it stands for, so renaming a field without its key breaks
     * lookups that use it.
     */
    public interface Keys {
        String id = "id";
        String disease = "disease";
        String name = "name";
        String namePinyin = "namePinyin";
        String aliases = "aliases";
        String relatedSymptoms = "relatedSymptoms";
        String relatedDiseases = "relatedDiseases";
        String relatedInspections = "relatedInspections";
        String relatedDrugs = "relatedDrugs";
        String department = "department";
        String introduction = "introduction";
        String detail = "detail";

        /**
         * This second group has one key for each DiseaseDetail field, spelled the same.
         */
        String prompt = "prompt";
        String morbidity = "morbidity";
        String susceptiblePopulation = "susceptiblePopulation";
        String infectionRoute = "infectionRoute";
        String pathogenesis = "pathogenesis";
        String prevention = "prevention";
        String symptom = "symptom";
        String complication = "complication";
        String inspection = "inspection";
        String diagnosis = "diagnosis";
        String treatmentType = "treatmentType";
        String treatmentCycle = "treatmentCycle";
        String cureRate = "cureRate";
        String treatmentCost = "treatmentCost";
        String treatmentPlan = "treatmentPlan";
        String nursing = "nursing";
    }

    /**
     * Must stay Serializable: Disease is Serializable and holds this in a non-transient field, so
     * a non-serializable detail would make serializing a Disease throw NotSerializableException.
     * Static nesting lets it be created without an enclosing Disease.
     */
    public static class DiseaseDetail implements Serializable {
        /**
         * Every section is free text with no format check, including rate and cost values such as
         * morbidity, cureRate and treatmentCost, so nothing here parses them as numbers.
         */
        private String prompt;//提示
        private String morbidity;//发病率
        private String susceptiblePopulation;//易感人群
        private String infectionRoute;//传染途径
        private String pathogenesis;//病因
        private String prevention;//预防
        private String complication;//并发症
        private String symptom;//症状
        private String inspection;//检查
        private String diagnosis;//诊断
        private String treatmentType;//治疗方式
        private String treatmentCycle;//治疗周期
        private String cureRate;//治愈率
        private String treatmentCost;//治疗费用
        private String treatmentPlan;//治疗方案
        private String nursing;//护理

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public String getMorbidity() {
            return morbidity;
        }

        public void setMorbidity(String morbidity) {
            this.morbidity = morbidity;
        }

        public String getSusceptiblePopulation() {
            return susceptiblePopulation;
        }

        public void setSusceptiblePopulation(String susceptiblePopulation) {
            this.susceptiblePopulation = susceptiblePopulation;
        }

        public String getInfectionRoute() {
            return infectionRoute;
        }

        public void setInfectionRoute(String infectionRoute) {
            this.infectionRoute = infectionRoute;
        }

        public String getPathogenesis() {
            return pathogenesis;
        }

        public void setPathogenesis(String pathogenesis) {
            this.pathogenesis = pathogenesis;
        }

        public String getPrevention() {
            return prevention;
        }

        public void setPrevention(String prevention) {
            this.prevention = prevention;
        }

        public String getComplication() {
            return complication;
        }

        public void setComplication(String complication) {
            this.complication = complication;
        }

        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public String getInspection() {
            return inspection;
        }

        public void setInspection(String inspection) {
            this.inspection = inspection;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public String getTreatmentType() {
            return treatmentType;
        }

        public void setTreatmentType(String treatmentType) {
            this.treatmentType = treatmentType;
        }

        public String getTreatmentCycle() {
            return treatmentCycle;
        }

        public void setTreatmentCycle(String treatmentCycle) {
            this.treatmentCycle = treatmentCycle;
        }

        public String getCureRate() {
            return cureRate;
        }

        public void setCureRate(String cureRate) {
            this.cureRate = cureRate;
        }

        public String getTreatmentCost() {
            return treatmentCost;
        }

        public void setTreatmentCost(String treatmentCost) {
            this.treatmentCost = treatmentCost;
        }

        public String getTreatmentPlan() {
            return treatmentPlan;
        }

        public void setTreatmentPlan(String treatmentPlan) {
            this.treatmentPlan = treatmentPlan;
        }

        public String getNursing() {
            return nursing;
        }

        public void setNursing(String nursing) {
            this.nursing = nursing;
        }
    }
}
