/*
 * Mutable holder pairing an id with a comment count and a footprint count, both 0 until set;
 * unlike most beans here it is not Serializable.
 */
package com.meltavia.domain;

public class ApiCommentFootprintNumResult {
    private int commentNum;
    private int footprint;
    private String id;

    public int getCommentNum() {
        return commentNum;
    }

    public int getFootprint() {
        return footprint;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setFootprint(int footprint) {
        this.footprint = footprint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
