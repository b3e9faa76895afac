/*
 * Retrofit callback that fills the fragment's channel list. On success it stores the items in
 * fragment.bears and caches the count and each item; on failure it rebuilds bears from that cache.
 * Both paths then set a new ConditionListAdapter, move the selection according to mode, and
 * install click and long-click listeners that read fragment.bears by row position. Success
 * installs the According listeners and failure the Bear ones, whose OK handlers both remove the
 * channel and reload.
 */
package unnamed;

import com.meltavia.domain.According;
import com.meltavia.domain.Bear;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ChannelListCallback implements Callback {
    final PrescriptionFragment fragment;
    /**
     * Compared with "two" and "other" once the adapter is set; any other value leaves the
     * selection where the new adapter puts it.
     */
    final String mode;

    ChannelListCallback(PrescriptionFragment prescriptionFragment, String mode) {
        this.fragment = prescriptionFragment;
        this.mode = mode;
    }

    public void success(Object object, Response response) {
        showAccordingList((According) object, response);
    }

    public void showAccordingList(According according, Response response) {
        this.fragment.bears = according.getItems();
        // Cache the channels so that a failed request can fall back to them
        CacheStore.put("mAccordingListCount", "" + this.fragment.bears.size());
        // Each item is cached under "mAccordingList" plus its index, so three items give keys
        // mAccordingList0 to mAccordingList2 beside a count of "3"; the exit branch runs once i
        // reaches the size.
        for (int i = 0; ; i++) {
            if (i >= this.fragment.bears.size()) {

                fragment.prescriptionAdapter = new ConditionListAdapter(fragment.bears);
                fragment.listView.setAdapter(fragment.prescriptionAdapter);
                if (this.mode.equals("two")) {
                    fragment.prescriptionAdapter.notifyDataSetChanged();
                    fragment.listView.setSelection(fragment.listView.getCount() - 1);
                }
                if (mode.equals("other")) {
                    fragment.listView.setSelection(fragment.listView.getCount() - 1);
                }
                fragment.listView.setOnItemClickListener(new AccordingItemClickListener(this));
                fragment.listView.setOnItemLongClickListener(new AccordingItemLongClickListener(this));
                return;
            }
            CacheStore.put("mAccordingList" + i, this.fragment.bears.get(i));
        }
    }

    /**
     * Without a count cached by an earlier successful load the list is left untouched. Items
     * restored from cache get the Bear listeners instead of the According ones.
     */
    public void failure(RetrofitError retrofitError) {
        // Rebuild the channel list from the cached entries
        int j;
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric count, which
            // ends the method before bears is touched.
            j = Integer.valueOf(CacheStore.getString("mAccordingListCount")).intValue();
        } catch (NumberFormatException e) {
            return;
        }
        fragment.bears = new ArrayList();
        for (int i = 0; ; i++) {
            if (i >= j) {
                this.fragment.prescriptionAdapter = new ConditionListAdapter(this.fragment.bears);
                this.fragment.listView.setAdapter(this.fragment.prescriptionAdapter);
                if (this.mode.equals("two")) {
                    this.fragment.prescriptionAdapter.notifyDataSetChanged();
                    this.fragment.listView.setSelection(this.fragment.listView.getCount() - 1);
                }
                if (this.mode.equals("other")) {
                    this.fragment.listView.setSelection(this.fragment.listView.getCount() - 1);
                }
                this.fragment.listView.setOnItemClickListener(new BearItemClickListener(this));
                this.fragment.listView.setOnItemLongClickListener(new BearItemLongClickListener(this));
                return;
            }
            this.fragment.bears.add((Bear) CacheStore.get("mAccordingList" + i, Bear.class));
        }
    }
}
