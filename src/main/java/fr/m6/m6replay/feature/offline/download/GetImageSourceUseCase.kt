/*
 * Use case that only holds the Cache2 bound under the OfflineImageCache qualifier.
 */
package fr.m6.m6replay.feature.offline.download

import app.cache.Cache2 as Cache
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import javax.inject.Inject

class GetImageSourceUseCase @Inject constructor(@OfflineImageCache internal val cache: Cache)
