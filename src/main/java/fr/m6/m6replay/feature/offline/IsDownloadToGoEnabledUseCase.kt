package fr.m6.m6replay.feature.offline

import fr.m6.m6replay.component.navigation.NavigationStoreSupplier
import fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase
import javax.inject.Inject
import pagination.Targets

class IsDownloadToGoEnabledUseCase @Inject constructor(
        private val navigationStoreSupplier: NavigationStoreSupplier,
        private val findNavigationEntryUseCase: FindNavigationEntryUseCase
) {
    /**
     * True exactly when the current navigation holds an entry targeting Targets.DOWNLOADS;
     * navigation is read again on every call.
     */
    fun isEnabled() = findNavigationEntryUseCase.findNavigationEntry(
            navigationStoreSupplier.getNavigationInfo().navigation,
            Targets.DOWNLOADS) != null
}
