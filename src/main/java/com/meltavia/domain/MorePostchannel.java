/*
 * Wraps a list of MorePostchanneList as items, returned as stored.
 */
package com.meltavia.domain;

import java.util.List;

public class MorePostchannel {
    private List<MorePostchanneList> items;

    public List<MorePostchanneList> getItems() {
        return items;
    }
}
