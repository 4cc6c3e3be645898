package fr.m6.m6replay.feature.offline.download

import images.ImageDownloader
import java.util.concurrent.Callable
import javax.inject.Inject
import storage.DownloadApi
import fr.m6.m6replay.common.usecase.UseCase

class SynchronizeImagesUseCase @Inject constructor(val downloadApi: DownloadApi, val imageDownloader: ImageDownloader) : UseCase {

    fun synchronizeImages(): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.fromCallable(Callable {
            val links = downloadApi.getImageCache().executeAsList()

            // Each link starts its own download. An empty image cache starts none, and repeated
            // URLs are passed on as they are.
            links.forEach {
                imageDownloader.startDownloading(it.imageUrl)
            }
        }).y(io.reactivex.rxjava3.schedulers.Schedulers.io())

    }
}
