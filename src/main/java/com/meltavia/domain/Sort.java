/*
 * Serializable pair of an untyped Object and a boxed Double named suibian.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Sort implements Serializable {
    private Object object;

    public Object getObject() {
        return object;
    }

    public Double getSuibian() {
        return suibian;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setSuibian(Double suibian) {
        this.suibian = suibian;
    }

    /**
     * The value is boxed, so it may be null, and unboxing a null into a double throws
     * NullPointerException.
     */
    private Double suibian;
}
