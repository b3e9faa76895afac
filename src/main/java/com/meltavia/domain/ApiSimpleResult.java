/*
 * Holds one boolean result, which reads false when never set.
 */
package com.meltavia.domain;

public class ApiSimpleResult {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
