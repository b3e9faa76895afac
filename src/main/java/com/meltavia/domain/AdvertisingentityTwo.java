/*
 * Holds one carousel entry's link, photo, title, reference type and reference id as read-only
 * strings. The id field is stored but has no getter. Being Serializable lets lists of entries be
 * passed as Intent extras.
 */
package com.meltavia.domain;

import java.io.Serializable;

/**
 * Carousel entry of the prescription circle; same shape as Advertisingentity.
 */
public class AdvertisingentityTwo implements Serializable {
    private String id;
    private String url;
    private String photoUrl;
    private String title;
    private String referenceType;
    private String referenceId;

    public String getUrl() {
        return url;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
