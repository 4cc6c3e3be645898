/*
 * Reports whether the current navigation has an entry for the downloads target.
 */
package fr.m6.m6replay.feature.offline

import app.lambda.NavigationInfoSource
import fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase
import javax.inject.Inject
import pagination.Targets

class IsDownloadToGoEnabledUseCase @Inject constructor(
        private val navigationStoreSupplier: NavigationInfoSource,
        private val findNavigationEntryUseCase: FindNavigationEntryUseCase
) {
    /**
     * Reads the navigation from the source on every call, so the answer follows the latest
     * navigation info.
     */
    fun isEnabled() = findNavigationEntryUseCase.findNavigationEntry(
            navigationStoreSupplier.navigationInfo.navigation,
            Targets.DOWNLOADS) != null
}
