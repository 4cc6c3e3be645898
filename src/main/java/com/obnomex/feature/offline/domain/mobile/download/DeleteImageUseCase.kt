/*
 * Holds the image cache bound under the OfflineImageCache qualifier, and has no behavior of its
 * own.
 */
package com.obnomex.feature.offline.domain.mobile.download

import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import app.cache.Cache2 as Cache
import javax.inject.Inject

class DeleteImageUseCase @Inject constructor(@OfflineImageCache val cache: Cache)
