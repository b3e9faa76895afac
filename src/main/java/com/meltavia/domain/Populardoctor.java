package com.meltavia.domain;

import java.io.Serializable;

/**
 * Top-level result holding a timing count, a timed_out flag, shard data and a PopularDoctorHits whose hits list
 * holds PopularDoctorHit entries.
 */
public class Populardoctor implements Serializable {
    private int took;
    private boolean timed_out;
    /**
     * Its accessors are get_shards and set_shards, so the property name keeps the underscore.
     */
    private Shard _shards;
    private PopularDoctorHits hits;

    public int getTook() {
        return took;
    }

    public boolean isTimed_out() {
        return timed_out;
    }

    public Shard get_shards() {
        return _shards;
    }

    public PopularDoctorHits getHits() {
        return hits;
    }

    public void setTook(int took) {
        this.took = took;
    }

    public void setTimed_out(boolean timed_out) {
        this.timed_out = timed_out;
    }

    public void set_shards(Shard shard) {
        this._shards = shard;
    }

    public void setHits(PopularDoctorHits hits) {
        this.hits = hits;
    }
}
