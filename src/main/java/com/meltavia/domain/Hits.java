package com.meltavia.domain;

import java.util.List;

/**
 * Not Serializable, unlike PopularDoctorHits. Its max_score is a primitive float that reads 0 when absent,
 * never null.
 */
public class Hits {
    private int total;
    private float max_score;
    private List<Hit> hits;

    public int getTotal() {
        return total;
    }

    public float getMax_score() {
        return max_score;
    }

    public List<Hit> getHits() {
        return hits;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMax_score(float max_score) {
        this.max_score = max_score;
    }

    public void setHits(List<Hit> hits) {
        this.hits = hits;
    }
}
