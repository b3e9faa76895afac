package unnamed;

import java.util.Comparator;

/**
 * Sorts by sort key with "@" first, "#" last and the rest in string order.
 */
public class ItemComparator implements Comparator {
    public int compare(Object paramObject1, Object paramObject2) {
        return compareItems((SurgeryItem) paramObject1, (SurgeryItem) paramObject2);
    }

    public int compareItems(SurgeryItem paramSurgeryItem1, SurgeryItem paramSurgeryItem2) {
        // Example: the keys "B", "@", "#" and "A" sort to "@", "A", "B", "#".
        if (paramSurgeryItem1.getSortKey().equals(paramSurgeryItem2.getSortKey()))
            return 0;
        if ((paramSurgeryItem1.getSortKey().equals("@")) || (paramSurgeryItem2.getSortKey().equals("#")))
            return -1;
        if ((paramSurgeryItem1.getSortKey().equals("#")) || (paramSurgeryItem2.getSortKey().equals("@")))
            return 1;
        return paramSurgeryItem1.getSortKey().compareTo(paramSurgeryItem2.getSortKey());
    }
}
