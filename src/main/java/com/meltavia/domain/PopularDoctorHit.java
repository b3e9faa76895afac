/*
 * Serializable bean for one search hit: index, type and id strings, a score and a Sourced payload,
 * with underscore-prefixed accessor names that match its field names.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class PopularDoctorHit implements Serializable {
    private String _index;
    private String _type;
    private String _id;
    /**
     * Boxed Double, so a missing score stays null rather than 0, and unboxing it directly throws
     * NullPointerException.
     */
    private Double _score;
    private Sourced _source;

    public String get_index() {
        return _index;
    }

    public String get_type() {
        return _type;
    }

    public Double get_score() {
        return _score;
    }

    public String get_id() {
        return _id;
    }

    public Sourced get_source() {
        return _source;
    }

    public void set_index(String index) {
        this._index = index;
    }

    public void set_type(String type) {
        this._type = type;
    }

    public void set_score(Double score) {
        this._score = score;
    }

    public void set_id(String id) {
        this._id = id;
    }

    public void set_source(Sourced source) {
        this._source = source;
    }
}
