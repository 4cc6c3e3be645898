package fr.m6.m6replay.feature.offline.download

import fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase
import javax.inject.Inject

/**
 * Built through its Toothpick factory from both navigation use cases.
 */
class IsDownloadToGoEnabledObservableUseCase
@Inject
constructor(
    private val navigationChangeUseCase: NavigationChangeUseCase,
    private val findNavigationEntryUseCase: FindNavigationEntryUseCase
)
