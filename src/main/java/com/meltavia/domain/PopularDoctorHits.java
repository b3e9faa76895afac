/*
 * Serializable holder for a hit total, a maximum score and a list of PopularDoctorHit entries.
 */
package com.meltavia.domain;

import java.io.Serializable;
import java.util.List;

public class PopularDoctorHits implements Serializable {
    private int total;
    /**
     * Typed as Object rather than float, as it is in Hits, so it can hold null or any number type,
     * and callers must check and cast it.
     */
    private Object max_score;
    private List<PopularDoctorHit> hits;

    public int getTotal() {
        return total;
    }

    public Object getMax_score() {
        return max_score;
    }

    public List<PopularDoctorHit> getHits() {
        return hits;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMax_score(Object max_score) {
        this.max_score = max_score;
    }

    public void setHits(List<PopularDoctorHit> hits) {
        this.hits = hits;
    }
}
