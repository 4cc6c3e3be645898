/*
 * Saves a downloaded layout for one content, section and type, then synchronizes images through
 * the same use case.
 */
package app.glue

import app.glue.SaveLayoutErrorMapper
import fr.m6.m6replay.feature.layout.model.LayoutDownload
import fr.m6.m6replay.feature.offline.download.DownloadDatabaseLocalVideoUseCase
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

class DownloadLayoutSaver(
    private val localVideoUseCase: DownloadDatabaseLocalVideoUseCase,
    private val contentId: String,
    private val section: String,
    private val type: String,
) : (LayoutDownload) -> SingleSource<*> {

    /**
     * Runs save, then image sync. subscribeOn applies to the whole upstream, so both run on the io
     * scheduler wherever it sits. An error from either step is routed through
     * SaveLayoutErrorMapper.
     */
    override fun invoke(download: LayoutDownload): SingleSource<*> =
        localVideoUseCase.saveLayoutDownloadUseCase
            .saveLayout(download, contentId, section, type)
            .flatMap(DownloadDatabaseInsertion(localVideoUseCase.saveLayoutDownloadUseCase))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(SaveLayoutErrorMapper)
}
