package fr.m6.m6replay.feature.home.presentation.viewmodel

import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup

/**
 * Stateless mapper that flattens the navigation groups into their entries, in order.
 */
object ListMapFunction : Function1<List<NavigationGroup>, List<NavigationEntry>> {
  override fun invoke(groups: List<NavigationGroup>) =
    groups.flatMap { it.entries }
}
