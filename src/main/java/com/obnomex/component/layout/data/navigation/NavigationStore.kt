/*
 * Holds the latest loaded navigation as a state flow: consume replaces the whole state with a
 * section code and its groups, and collectors see the most recent value, starting from
 * NavigationState.EMPTY.
 */
package com.obnomex.component.layout.data.navigation

import com.obnomex.component.layout.model.navigation.NavigationGroup
import javax.inject.Inject
import javax.inject.Singleton
import navigation.NavigationState
import navigation.NavigationStoreConsumer
import navigation.NavigationStoreProducer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
internal class NavigationStore @Inject constructor() : NavigationStoreProducer, NavigationStoreConsumer {
    private val store = MutableStateFlow(NavigationState.EMPTY)

    /**
     * Read-only view, so consume is the only way to change the state.
     */
    override val stateFlow = store.asStateFlow()

    override fun consume(sectionCode: String, navigation: List<NavigationGroup>) {
        // Assigning a state equal to the current one emits nothing, because a StateFlow skips
        // equal values.
        store.value = NavigationState(sectionCode, navigation)
    }

}
