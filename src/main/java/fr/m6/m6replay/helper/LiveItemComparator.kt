package fr.m6.m6replay.helper

import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.LiveItem

import java.util.Comparator

import kotlin.comparisons.then

fun getLiveItemComparator(currentService: Service?): Comparator<LiveItem> {

    val positionComparator = compareBy<LiveItem> { it.service }

    return if (currentService == null || Service.getTemplate(currentService) == Service.Template.GENERIC) {
        positionComparator
    } else {
        // Items of the current service first, then the others ordered by service
        compareBy<LiveItem> {
            // false sorts before true, so items whose service equals currentService come first.
            it.service != currentService
        }.then(positionComparator)
    }
}
