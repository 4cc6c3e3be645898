/*
 * Sorts programs on the given service ahead of all others and keeps no order within either group.
 */
package app.ui2

import fr.m6.m6replay.model.Service
import tvprogram.ProgramInfo
import java.util.Comparator

class FavoriteServiceComparator<T> (private val service: Service): Comparator<T> {
    override fun compare(o1: T, o2: T): Int  {
        // Both elements must be ProgramInfo, or the cast throws ClassCastException.
        val firstElsewhere = (o1 as ProgramInfo).service !=service
        val secondElsewhere = (o2 as ProgramInfo).service !=service
        // false sorts before true, so a matching first program against a non-matching second gives
        // a negative result.
        return compareValues(firstElsewhere, secondElsewhere)

    }
}
