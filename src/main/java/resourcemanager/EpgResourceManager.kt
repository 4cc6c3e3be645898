package resourcemanager

/**
 * Implemented by AndroidEpgResourceManager; GetTopNavEntriesUseCase reads the top navigation's labels through it.
 */
interface EpgResourceManager {
    fun getString(id: Int): String
}
