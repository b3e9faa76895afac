/*
 * Holds a banner adapter and a page index and, on click, forwards that index to the adapter's
 * openItem, which opens the ad's linked screen.
 */
package unnamed;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;
    final int position;

    /**
     * i is the index already wrapped by instantiateItem.
     */
    ItemClickListener(BannerPagerAdapter adapter, int i) {
        owner = adapter;
        position = i;
    }

    // Only the first three banner positions open their link
    public void onClick(View view) {
        switch (position) {
        case 0:
            owner.openItem(position);
            break;
        case 1:
            owner.openItem(position);
            break;
        case 2:
            owner.openItem(position);
            break;

        default:
            break;
        }
    }
}
