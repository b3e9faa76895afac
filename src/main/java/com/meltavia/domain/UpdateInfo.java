package com.meltavia.domain;

import java.io.Serializable;

/**
 * Reply of the version check: the newest version, where to download it, whether the update is
 * forced ("true"/"false") and whether it is newer than the version asked about.
 */
public class UpdateInfo implements Serializable {
    private String version;
    private String url;
    private String isForce;
    private boolean isNew;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getIsForce() {
        return isForce;
    }

    public boolean isNew() {
        return isNew;
    }
}
