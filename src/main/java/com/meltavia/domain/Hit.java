package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One search hit. _source is the found record, left untyped so that each caller maps it to its own
 * class; sort holds the sort values (the distance in metres for a pharmacy search by location).
 */
public class Hit implements Serializable {
    private String _index;
    private String _type;
    private String _id;
    private Double _score;
    private Object _source;
    private List<Double> sort;

    public String get_index() {
        return _index;
    }

    public String get_type() {
        return _type;
    }

    public String get_id() {
        return _id;
    }

    public Double get_score() {
        return _score;
    }

    public Object get_source() {
        return _source;
    }

    public List<Double> getSort() {
        return sort;
    }
}
