package app.state

/**
 * A store of values that, when the state is saved, hands back every value that it holds, by key.
 */
interface StateSource {
    fun saveState(): Map<String, List<Any?>>
}
