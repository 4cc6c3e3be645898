package navigation

import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import com.obnomex.component.layout.domain.core.model.navigation.NavigationGroup

/** The entries of every group, group after group, in their order. */
fun List<NavigationGroup>.toNavigationEntries(): List<NavigationEntry> = flatMap { it.entries }
