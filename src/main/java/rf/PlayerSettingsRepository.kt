package rf

/**
 * The player's settings that the tornado replay control reads: whether its end control is off.
 */
interface PlayerSettingsRepository {
    fun isEndControlDisabled(): Boolean
}
