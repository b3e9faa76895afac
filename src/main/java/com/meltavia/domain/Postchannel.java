/*
 * Pairs an int count with a list of Postchannellist items; count reads 0 when unset.
 */
package com.meltavia.domain;

import java.util.List;

public class Postchannel {
    private int count;
    private List<Postchannellist> items;

    public int getCount() {
        return count;
    }

    public List<Postchannellist> getItems() {
        return items;
    }
}
