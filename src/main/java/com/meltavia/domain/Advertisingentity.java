/*
 * Serializable bean for one advertising entry, filled and read only through its getters and
 * setters. An entry carries its display data (link, picture, title, visibility and sort number)
 * and a pointer to something it refers to: a reference type, a reference id and the resolved
 * object itself. No method checks or derives anything, so callers must keep the three reference
 * fields consistent.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Advertisingentity implements Serializable {
    private String id;
    private String advertisingType;//广告类型
    private String url;//广告外链
    private String photoUrl;//图片地址
    private String title;//标题
    /**
     * Boxed, so it is null until set; isDisplay returns it as is, and unboxing a null result in a
     * condition throws NullPointerException.
     */
    private Boolean display;//是否显示
    /**
     * Primitive, so an entry that is never assigned one sorts as 0.
     */
    private int sortNum;//排序号
    private String referenceType;//引用类型
    private String referenceId;//引用id
    /**
     * Typed as Object, so callers must cast it; serializing this entry throws
     * NotSerializableException if the stored object is not itself serializable.
     */
    private Object referenceSource;


    public String getId() {
        return id;
    }

    public String getAdvertisingType() {
        return advertisingType;
    }

    public String getUrl() {
        return url;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isDisplay() {
        return display;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Object getReferenceSource() {
        return referenceSource;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAdvertisingType(String advertisingType) {
        this.advertisingType = advertisingType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplay(Boolean display) {
        this.display = display;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceSource(Object referenceSource) {
        this.referenceSource = referenceSource;
    }
}
