/*
 * Finds the first navigation entry whose target equals a given app target.
 */
package com.obnomex.component.layout.domain.usecase

import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import javax.inject.Inject

class FindNavigationEntryUseCase @Inject constructor() {

    fun findNavigationEntry(navigation: List<NavigationEntry>, target: Target.App): NavigationEntry? {
        val navigationEntries = navigation.asSequence()
        // Matching uses equals and stops at the first hit; no match or an empty list yields null.
        return sequence { yieldAll(navigationEntries) }.firstOrNull { it.target == target }
    }
}
