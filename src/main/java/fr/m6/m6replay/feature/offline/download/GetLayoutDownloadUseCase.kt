package fr.m6.m6replay.feature.offline.download

import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.model.LayoutDownload
import io.reactivex.Single
import layout.DownloadFunction
import javax.inject.Inject

/**
 * Built by its Toothpick factory with a LayoutServer from the scope.
 */
class GetLayoutDownloadUseCase @Inject constructor(private val layoutServer: LayoutServer) {

    /**
     * Loads the download layout of one entity in the given section; a forbidden download fails
     * with the matching DownloadException.
     */
    fun execute(entityType: String, entityId: String, section: String): Single<LayoutDownload> =
        layoutServer.getApi().getDownload(
            layoutServer.serviceCode,
            layoutServer.platformCode,
            section,
            layoutServer.layoutVersion,
            entityType,
            entityId
        ).map(DownloadFunction(layoutServer))
}
