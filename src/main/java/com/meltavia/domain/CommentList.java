/*
 * Wraps a list of Comment; getCommentList returns that list itself, or null.
 */
package com.meltavia.domain;

import java.util.List;

public class CommentList {
    private List<Comment> commentList;

    public List<Comment> getCommentList() {
        return commentList;
    }
}
