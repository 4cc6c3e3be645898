@file:JvmName("ServiceComparators")

package app.util4

import app.ui2.ByServiceComparator
import app.ui2.FavoriteServiceComparator
import fr.m6.m6replay.model.Service
import tvprogram.ProgramInfo

/**
 * Always orders by service; a non-null favourite service with a non-GENERIC template is compared
 * first, and the service order only breaks ties between programs the favourite comparator finds
 * equal.
 */
fun createServiceComparator(favoriteService: Service?): Comparator<ProgramInfo> {
    var comparator: Comparator<ProgramInfo> = ByServiceComparator<ProgramInfo>()
    if (favoriteService != null && Service.getTemplate(favoriteService) != Service.Template.GENERIC) {
        val favoriteServiceComparator: Comparator<ProgramInfo> = FavoriteServiceComparator<ProgramInfo>(favoriteService)
        comparator = favoriteServiceComparator.then(comparator)
    }
    return comparator
}
