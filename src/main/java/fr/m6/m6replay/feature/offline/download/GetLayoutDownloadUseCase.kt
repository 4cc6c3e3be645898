package fr.m6.m6replay.feature.offline.download

import fr.m6.m6replay.feature.layout.api.LayoutServer
import javax.inject.Inject

/**
 * Built by its Toothpick factory with a LayoutServer from the scope.
 */
class GetLayoutDownloadUseCase @Inject constructor(private val layoutServer: LayoutServer)
