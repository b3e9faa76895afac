package com.meltavia.domain;

import java.util.List;

/**
 * One page of a user's favorites: count is the total, items the favorites of this page.
 */
public class PageFavorite<T> {
    private int count;
    private List<PageFavoriteItem<T>> items;

    public int getCount() {
        return count;
    }

    public List<PageFavoriteItem<T>> getItems() {
        return items;
    }
}
