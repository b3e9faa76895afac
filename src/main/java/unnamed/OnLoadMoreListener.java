package unnamed;

/**
 * Asked by SuperListview (setupMoreListener) for more items when its list is scrolled near the
 * end: the item count, the threshold given to setupMoreListener, and the first visible position.
 */
public interface OnLoadMoreListener {
    void onListScroll(int numberOfItems, int numberBeforeMore, int currentItemPos);
}
