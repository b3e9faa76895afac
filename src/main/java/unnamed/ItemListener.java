package unnamed;

/**
 * Each callback receives the ScrollCallbacks for the added, removed, selected or updated item.
 */
public interface ItemListener {
    void onItemAdded(ScrollCallbacks scrollCallbacks);

    void onItemRemoved(ScrollCallbacks scrollCallbacks);

    void onItemSelected(ScrollCallbacks scrollCallbacks);

    void onItemUpdated(ScrollCallbacks scrollCallbacks);
}
