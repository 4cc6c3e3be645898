package navigation

import kotlinx.coroutines.flow.StateFlow

/**
 * Gives the navigation state that a NavigationStoreConsumer was last handed.
 */
interface NavigationStoreProducer {
    val stateFlow: StateFlow<NavigationState>
}
