package com.obnomex.shared.mobile.feature.offline.download

import com.obnomex.component.layout.domain.usecase.FindNavigationEntryUseCase
import javax.inject.Inject

/**
 * UseCase that determines if the Download to go should be enabled or disabled
 */
class IsDownloadToGoEnabledObservableUseCase @Inject constructor(
    private val navigationChangeUseCase: NavigationChangeUseCase,
    private val findNavigationEntryUseCase: FindNavigationEntryUseCase
)
