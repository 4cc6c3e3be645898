/*
 * Waits for image synchronization and then emits the same content, so a flatMap chain moves on
 * only after the images are handled.
 */
package app.glue

import app.content3.Content2
import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadUseCase
import io.reactivex.Single
import io.reactivex.SingleSource

class DownloadDatabaseInsertion(
    private val saveLayoutDownloadUseCase: SaveLayoutDownloadUseCase,
): (Content2) -> SingleSource<out Any> {

    /**
     * If the synchronization stream fails, the Single fails too and the content is never emitted.
     */
    override fun invoke(content: Content2): SingleSource<out Any> =
        saveLayoutDownloadUseCase.synchronizeImagesUseCase()
            .andThen(Single.just(content))
}
