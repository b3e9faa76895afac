/*
 * Orders SurgeryItem objects by sort key, putting "@" before every other key and "#" after every
 * other key, with the remaining keys in String.compareTo order.
 */
package unnamed;

import java.util.Comparator;

public class ItemComparator implements Comparator {
    public int compare(Object object1, Object object2) {
        return compareItems((SurgeryItem) object1, (SurgeryItem) object2);
    }

    public int compareItems(SurgeryItem surgeryItem1, SurgeryItem surgeryItem2) {
        if (surgeryItem1.getSortKey().equals(surgeryItem2.getSortKey()))
            return 0;
        // Equal keys already returned 0 above, so "@" against "A" gives -1, and "A" against "#"
        // also gives -1.
        if ((surgeryItem1.getSortKey().equals("@")) || (surgeryItem2.getSortKey().equals("#")))
            return -1;
        if ((surgeryItem1.getSortKey().equals("#")) || (surgeryItem2.getSortKey().equals("@")))
            return 1;
        return surgeryItem1.getSortKey().compareTo(surgeryItem2.getSortKey());
    }
}
