/*
 * A TargetDestination carrying an optional app target, an optional label and a list of navigation
 * sub-entries.
 */
package fr.m6.m6replay.feature.layout.domain

import com.obnomex.component.layout.model.navigation.NavigationEntry
import fr.m6.m6replay.feature.layout.model.Target

data class GridDestination(
    val target: Target.App?,
    val label: String?,
    val subEntries: List<NavigationEntry>
) : TargetDestination()
