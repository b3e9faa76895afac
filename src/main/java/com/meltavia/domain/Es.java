package com.meltavia.domain;

/**
 * Search reply: count is the total number of matches, result the hits of the requested page.
 */
public class Es {
    private int count;
    private Result result;

    public int getCount() {
        return count;
    }

    public Result getResult() {
        return result;
    }
}
