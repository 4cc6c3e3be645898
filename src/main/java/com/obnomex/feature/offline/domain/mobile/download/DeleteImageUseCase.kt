package com.obnomex.feature.offline.domain.mobile.download

import com.obnomex.feature.offline.domain.mobile.inject.OfflineImageCache
import diskcache.Cache
import javax.inject.Inject

/**
 * The qualifier picks the offline image cache out of the Cache bindings.
 */
class DeleteImageUseCase @Inject constructor(@OfflineImageCache val cache: Cache)
