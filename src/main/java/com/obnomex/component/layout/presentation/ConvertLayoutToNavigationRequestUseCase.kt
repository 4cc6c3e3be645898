/*
 * Picks a navigation request from the current layout's entity and a LayoutInfo, keyed on the
 * entity's space and name. For landing and offers, the LayoutInfo is mapped through LayoutMapper
 * into a next target only when isEntityChanged reports a difference. Epggrid passes the
 * LayoutInfo's epgId straight through, and zaltebex hands the layout itself to the injected
 * LayoutCacheConsumer. No state is kept between calls.
 */
package com.obnomex.component.layout.presentation

import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.EpgDestination
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import gf.LayoutInfo
import gf.LayoutMapper
import layoutcache.LayoutCacheConsumer
import com.obnomex.component.layout.domain.core.model.Layout as LayoutModel
import javax.inject.Inject

/**
 * Turns a layout whose entity is one of four frontspace pages into a navigation request. Any other
 * entity, and an unchanged zaltebex, gives null.
 */
class ConvertLayoutToNavigationRequestUseCase @Inject constructor(private val layoutCacheConsumer: LayoutCacheConsumer) {
    /**
     * Both space and name are compared, so a change in either is enough: entity frontspace/landing
     * against info frontspace/offers gives true, while frontspace/landing against
     * frontspace/landing gives false.
     */
    fun isEntityChanged(layout: LayoutModel, layoutInfo: LayoutInfo): Boolean {
        return layout.entity.space != layoutInfo.space || layout.entity.name != layoutInfo.name
    }

    fun toNavigationRequest(layout: LayoutModel, layoutInfo: LayoutInfo, layoutConfig: LayoutConfig): NavigationRequest.DestinationRequest? {
        return when {
            layout.entity.space == "frontspace" && layout.entity.name == "landing" -> {
                // When nothing changed, the landing destination is still built, just with a null
                // target.
                val target = if (isEntityChanged(layout, layoutInfo)) LayoutMapper.map(layoutInfo, false) else null
                NavigationRequest.DestinationRequest(LandingDestination(target))
            }
            layout.entity.space == "frontspace" && layout.entity.name == "epggrid" -> {
                // Unlike the landing, offers and zaltebex branches, epggrid ignores whether the
                // entity changed.
                NavigationRequest.DestinationRequest(EpgDestination(layoutInfo.epgId))
            }
            layout.entity.space == "frontspace" && layout.entity.name == "offers" -> {
                val target = if (isEntityChanged(layout, layoutInfo)) LayoutMapper.map(layoutInfo, false) else null
                // asAnimation is true only when homeOffers is set and the mapped target is named
                // home; an unchanged entity leaves target null and so asAnimation false. Only this
                // request sets launcher to true.
                NavigationRequest.DestinationRequest(
                    destination = OffersDestination(
                        asAnimation = layoutConfig.homeOffers && target?.name == "home",
                        navigationTarget = target
                    ),
                    launcher = true
                )
            }
            // Only this branch is gated on isEntityChanged. An unchanged zaltebex falls through
            // to the else branch.
            layout.entity.space == "frontspace" && layout.entity.name == "zaltebex" &&
                isEntityChanged(layout, layoutInfo) -> {
                    // The cache handle comes from the current layout, not from layoutInfo.
                    val target = layoutCacheConsumer.toCacheHandle(layout)
                    NavigationRequest.DestinationRequest(ZalteBexDestination(LayoutData(target)))
                }
            else -> null
        }
    }
}
