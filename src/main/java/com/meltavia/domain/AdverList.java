/*
 * Wraps the result list of Advertisingentity entries and exposes it read-only.
 */
package com.meltavia.domain;

import java.util.List;

public class AdverList {
    private List<Advertisingentity> result;

    public List<Advertisingentity> getResult() {
        return result;
    }
}
