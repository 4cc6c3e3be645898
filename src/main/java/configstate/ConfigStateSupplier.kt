package configstate

import kotlinx.coroutines.flow.StateFlow

/**
 * Gives the current config state, null before the first load.
 */
interface ConfigStateSupplier {
    val state: StateFlow<ConfigState?>

    /** Whether the stored state is missing or past its reload time. */
    fun isExpired(): Boolean
}
