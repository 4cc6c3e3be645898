/*
 * Concatenates view arrays in argument order into one new array, dropping null entries.
 */
package fr.m6.m6replay.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {
    public static View[] mergeArraysAndFilterNulls(View[]... arrays) {
        View[] res;
        int size = 0;
        for (View[] array : arrays) {
            size += array.length;
        }

        // Capacity also counts nulls, so it is only an upper bound; for example [a, null] and [b]
        // give [a, b].
        List<View> views = new ArrayList<View>(size);
        for (View[] array : arrays) {
            for (View view : array) {
                if (view != null) {
                    views.add(view);
                }
            }
        }

        res = new View[views.size()];
        views.toArray(res);

        return res;
    }

}
