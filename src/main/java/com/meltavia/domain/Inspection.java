/*
 * Bean for one medical examination record: id, name and its pinyin, aliases and four free-text
 * sections on how it is carried out and read. Unlike Disease it is not Serializable. Its Keys
 * interface provides one string constant for each property name, so code that works with these
 * records by name can share one spelling.
 */
package com.meltavia.domain;

import java.util.List;

public class Inspection {
    private String id;
    private String name;//检查名称
    private String namePinyin;//检查名称拼音
    /**
     * The list is stored and returned without copying, so changes made through a returned
     * reference change this object.
     */
    private List<String> aliases;//别名
    private String introduction;//简介
    private String precaution;//注意事项
    private String procedure;//检查过程
    private String significance;//检查意义
    private String normalIndex;//正常指标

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNormalIndex() {
        return normalIndex;
    }

    public void setNormalIndex(String normalIndex) {
        this.normalIndex = normalIndex;
    }

    public String getSignificance() {
        return significance;
    }

    public void setSignificance(String significance) {
        this.significance = significance;
    }

    public String getPrecaution() {
        return precaution;
    }

    public void setPrecaution(String precaution) {
        this.precaution = precaution;
    }

    public String getProcedure() {
        return procedure;
    }

    public void setProcedure(String procedure) {
        this.procedure = procedure;
    }

    /**
     * Each constant equals the name of the field it stands for, plus an inspection key for the
     * record as a whole; renaming a field without its key breaks lookups that use the key.
     */
    public interface Keys {
        String id = "id";
        String inspection = "inspection";
        String name = "name";
        String namePinyin = "namePinyin";
        String aliases = "aliases";
        String introduction = "introduction";
        String precaution = "precaution";
        String procedure = "procedure";
        String significance = "significance";
        String normalIndex = "normalIndex";
    }
}
