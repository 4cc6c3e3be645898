package com.obnomex.component.layout.data.navigation

import ef0.b_2
import javax.inject.Inject
import javax.inject.Singleton
import navigation.NavigationState
import navigation.NavigationStoreConsumer
import navigation.NavigationStoreProducer

/**
 * One instance serves as both producer and consumer, so the singleton scope is what lets both
 * sides share state.
 */
@Singleton
internal class NavigationStore @Inject constructor() : NavigationStoreProducer, NavigationStoreConsumer {
    /**
     * The state starts as NavigationState.EMPTY until a navigation is consumed.
     */
    private val store = b_2.B(NavigationState.EMPTY)

    override val stateFlow = store.h()

}
