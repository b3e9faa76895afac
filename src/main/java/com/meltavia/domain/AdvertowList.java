/*
 * Wraps a reply whose result field holds a list of AdvertisingentityTwo.
 */
package com.meltavia.domain;

import java.util.List;

public class AdvertowList {
    private List<AdvertisingentityTwo> result;

    public List<AdvertisingentityTwo> getResult() {
        return result;
    }
}
