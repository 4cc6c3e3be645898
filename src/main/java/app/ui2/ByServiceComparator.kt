/*
 * Orders ProgramInfo values by their service field, comparing the two services with compareValues.
 */
package app.ui2

import tvprogram.ProgramInfo
import java.util.Comparator

class ByServiceComparator<T> : Comparator<ProgramInfo> {

    override fun compare(o1: ProgramInfo, o2: ProgramInfo): Int = compareValues(o1.service, o2.service)
}
