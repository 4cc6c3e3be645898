/*
 * Holds an injected LayoutRepository, and has no behavior of its own.
 */
package com.obnomex.feature.offline.domain.mobile.download

import javax.inject.Inject
import repository.LayoutRepository

class GetLayoutDownloadUseCase @Inject constructor(
    val layoutRepository: LayoutRepository
)
