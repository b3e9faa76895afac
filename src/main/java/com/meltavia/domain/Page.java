/*
 * Pairs a count with items of type T, both private with no accessors.
 */
package com.meltavia.domain;

import java.util.List;

public class Page<T> {
    private int count;
    private List<T> items;
}
