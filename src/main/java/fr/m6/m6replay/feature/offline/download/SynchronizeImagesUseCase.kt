package fr.m6.m6replay.feature.offline.download

import i60.k_2
import images.ImageDownloader
import java.util.concurrent.Callable
import javax.inject.Inject
import storage.DownloadApi
import usecase.UseCase

class SynchronizeImagesUseCase @Inject constructor(val downloadApi: DownloadApi, val imageDownloader: ImageDownloader) : UseCase {

    fun synchronizeImages(): a60.a_2 {
        return k_2(Callable {
            val links = downloadApi.getImageCache().executeAsList()

            // Each link starts its own download. An empty image cache starts none, and repeated
            // URLs are passed on as they are.
            links.forEach {
                imageDownloader.startDownloading(it.imageUrl)
            }
        }).y(w60.a_2.c)

    }
}
