package com.meltavia.domain;

import java.io.Serializable;

/**
 * One favorite; source is the favorite record itself (a Doctor, Drug, Prescription...).
 */
public class PageFavoriteItem<T> implements Serializable {
    private String id;
    private String title;
    private String referenceType;
    private String referenceId;
    private String createAt;
    private T source;

    public String getId() {
        return id;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getCreateAt() {
        return createAt;
    }

    public T getSource() {
        return source;
    }
}
