/*
 * Holds a single int count, which reads 0 when never set.
 */
package com.meltavia.domain;

public class ApiCountResult {
    private int count;

    public int getCount() {
        return count;
    }
}
