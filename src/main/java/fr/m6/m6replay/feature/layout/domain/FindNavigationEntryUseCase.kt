/*
 * Looks for the navigation entry whose target equals a given app target, returning null when none
 * matches.
 */
package fr.m6.m6replay.feature.layout.domain

import app.playback.util.collectNavigationEntities
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import javax.inject.Inject
import layout.navigation.breadthFirst

class FindNavigationEntryUseCase @Inject constructor() {

    fun findNavigationEntry(
        navigation: List<NavigationGroup>,
        target: Target.App
    ): NavigationEntry? {
        // Search order comes from breadthFirst. firstOrNull stops at the first equal target, so
        // among duplicates the earliest in that order wins, and empty navigation yields null.
        return navigation.collectNavigationEntities().breadthFirst().firstOrNull { it.target == target }
    }
}
