package fr.m6.m6replay.feature.offline.download

import downloader.ImageDownloader
import java.util.concurrent.Callable
import javax.inject.Inject
import app.storage.StorageDao as DownloadApi

class SynchronizeImagesUseCase @Inject constructor(val downloadApi: DownloadApi, val imageDownloader: ImageDownloader) {

    operator fun invoke(): io.reactivex.Completable {
        return io.reactivex.Completable.fromCallable(Callable {
            val operations = downloadApi.getFirst()

            // The pending images are handed on as they are: the downloader starts each download
            // and each deletion. No pending operation starts none.
            if (operations != null) {
                imageDownloader.updateImages(operations.download, operations.remove)
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())

    }
}
