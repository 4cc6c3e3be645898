package configloader

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the config again; the load runs on [scope].
 */
interface ConfigLoader {
    val scope: CoroutineScope

    suspend fun load()
}
