package app.state

import s.t_2

/**
 * A single object, so every caller shares the same stateRegistry.
 */
object SavedStateHolder {
    // No state store is provided by default
    val stateRegistry = t_2.b { null }
}
