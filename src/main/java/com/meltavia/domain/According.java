/*
 * Wraps a list of Bear items that can only be read, through getItems.
 */
package com.meltavia.domain;

import java.util.List;

public class According {
    private List<Bear> items;

    public List<Bear> getItems() {
        return items;
    }
}
