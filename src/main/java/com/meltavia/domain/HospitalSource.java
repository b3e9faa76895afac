/*
 * Holds only a hospital name, read through getName.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class HospitalSource implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
