package fr.m6.m6replay.feature.offline.download

import app.cache.Cache2 as Cache
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import javax.inject.Inject

/**
 * The qualifier selects the offline image cache rather than any unqualified Cache binding.
 */
class DeleteImageUseCase @Inject constructor(
    @OfflineImageCache private val cache: Cache
) {

    /**
     * Removes the image stored under key (the image URL with its query params) from the offline cache.
     */
    fun deleteImage(key: String) {
        cache.remove(key)
    }
}
