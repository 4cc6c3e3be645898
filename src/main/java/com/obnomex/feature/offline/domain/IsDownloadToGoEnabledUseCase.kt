/*
 * Answers whether downloads are available by checking that the current main navigation has an
 * entry for the downloads target, recomputed on each call.
 */
package com.obnomex.feature.offline.domain

import com.obnomex.component.layout.data.navigation.NavigationStore
import com.obnomex.component.layout.domain.usecase.FindNavigationEntryUseCase
import javax.inject.Inject
import navigation.NavigationStoreProducer
import offline.downloadsTarget

class IsDownloadToGoEnabledUseCase @Inject constructor(
    private val navigationStoreSupplier: NavigationStoreProducer,
    private val findNavigationEntryUseCase: FindNavigationEntryUseCase,
) {
    fun isDownloadToGoEnabled(): Boolean {
        // Requires the injected producer to be a NavigationStore that has already published a
        // value, or this line throws.
        val mainNavigationStore = (navigationStoreSupplier as NavigationStore).store.currentValue()!!
        return findNavigationEntryUseCase.findNavigationEntry(mainNavigationStore.entries, downloadsTarget) != null
    }
}
