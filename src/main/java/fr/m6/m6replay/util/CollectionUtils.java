/*
 * Interleaves two lists in fixed-size chunks, taking up to sizeList1 items from the first list,
 * then up to sizeList2 from the second, until both are used up.
 */
package fr.m6.m6replay.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {
    /**
     * Example: [a,b,c] and [x,y,z,w] with chunk sizes 2 and 1 give a,b,x,c,y,z,w.
     */
    public static <T> List<T> zipLists(List<? extends T> list1, List<? extends T> list2, int sizeList1, int sizeList2) {
        List<T> mergedList = new ArrayList<>();
        int i = 0, j = 0;
        int sizei = list1.size(), sizej = list2.size();
        while (i < sizei || j < sizej) {
            i += addAtMost(list1, mergedList, i, sizeList1);
            j += addAtMost(list2, mergedList, j, sizeList2);
        }
        return mergedList;
    }

    private static <T> int addAtMost(List<? extends T> src, List<T> dest, int startIndex, int nb) {
        // The count is clamped to what remains, so an exhausted list adds nothing and the other
        // list carries on alone.
        int i, count = Math.min(src.size() - startIndex, nb);
        for (i = 0; i < count; i++) {
            dest.add(src.get(startIndex + i));
        }

        return count;
    }
}
