package app.playback.util

import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup

/** The entries of every group, group after group, in their order. */
fun Collection<NavigationGroup>.collectNavigationEntities(): List<NavigationEntry> = flatMap { it.entries }
