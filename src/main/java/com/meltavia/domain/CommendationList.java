/*
 * Wraps a list of Commendation as items; getItems returns that list itself.
 */
package com.meltavia.domain;

import java.util.List;

public class CommendationList {
    private List<Commendation> items;

    public List<Commendation> getItems() {
        return items;
    }
}
