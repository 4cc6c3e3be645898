/*
 * Sorts ProgramInfo entries by ascending service order, and treats a pair as equal when either
 * service is null. The raw Comparator casts both arguments, so elements of any other type throw
 * ClassCastException.
 */
package app.programlist;

import fr.m6.m6replay.model.Service;
import tvprogram.ProgramInfo;

import java.util.Comparator;

public final class ServiceComparator implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        Service serviceA = ((ProgramInfo) a).getService();
        Service serviceB = ((ProgramInfo) b).getService();
        if (!(serviceA == null || serviceB == null)) {
            return serviceA.order - serviceB.order;
        }
        return 0;
    }
}
