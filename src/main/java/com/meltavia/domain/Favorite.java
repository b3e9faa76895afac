/*
 * Describes one favorite: the user, the type and id of the referenced record, and a title. It has
 * setters only, so nothing is read back through its methods.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Favorite implements Serializable {
    private String userId;
    private String referenceType;
    private String referenceId;
    private String title;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
