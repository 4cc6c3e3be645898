package fr.m6.m6replay.feature.offline.download

import fr.m6.m6replay.feature.diskcache.Cache
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import javax.inject.Inject

/**
 * The qualifier picks the Cache bound under the OfflineImageCache name.
 */
class GetImageSourceUseCase @Inject constructor(@OfflineImageCache internal val cache: Cache)
