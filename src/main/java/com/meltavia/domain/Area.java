package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or district; areaType names which, children are the areas inside it.
 */
public class Area implements Serializable {
    private String name;
    private String areaType;
    private List<Area> children;

    public String getName() {
        return name;
    }

    public String getAreaType() {
        return areaType;
    }

    public List<Area> getChildren() {
        return children;
    }
}
