/*
 * Holds a review text and a boolean reviewed flag, which is false on a new instance until it is
 * changed.
 */
package com.meltavia.domain;

import java.io.Serializable;

public class Review implements Serializable {
    private String review;
    private boolean isReviewed;

    public boolean isReviewed() {
        return isReviewed;
    }
    public void setReview(String review) {
        this.review = review;
    }
}
