/*
 * Turns lists of image ids into WorkManager jobs: each id to delete gets an ImageDeleteWorker and
 * each id to download an ImageDownloadWorker. Unique work names built from the id pair the two
 * jobs for one image, so scheduling one cancels the other.
 */
package fr.m6.m6replay.feature.offline

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.Data
import downloader.ImageDownloader
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WorkManagerImageDownloader @Inject constructor(
        private val workManager: WorkManager
) : ImageDownloader {

    override fun updateImages(imageIdsToDownload: List<String>, imageIdsToDelete: List<String>) {
        // Deletes are scheduled first; if an id is in both lists, the later download loop cancels
        // its delete job, so the download wins.
        imageIdsToDelete.forEach { id: String ->
            val unqiueDownloadId = "download$id"
            val unqiueDeleteId = "delete$id"
            // A pending download of this image is no longer needed
            workManager.cancelUniqueWork(unqiueDownloadId)
            // KEEP leaves an unfinished job of the same name in place, so repeating a call does
            // not queue a second job for that id.
            workManager.beginUniqueWork(unqiueDeleteId, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.Builder(ImageDeleteWorker::class.java)
                    .setInputData(Data(mapOf(ImageDeleteWorker.KEY_ID to id)))
                    .setInitialDelay(0, TimeUnit.MILLISECONDS)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()).enqueue()
        }

        imageIdsToDownload.forEach { id: String ->
            val unqiueDownloadId = "download$id"
            val unqiueDeleteId = "delete$id"
            // A pending deletion of this image is no longer needed
            workManager.cancelUniqueWork(unqiueDeleteId)
            workManager.beginUniqueWork(unqiueDownloadId, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.Builder(ImageDownloadWorker::class.java)
                    .setInputData(Data(mapOf(ImageDownloadWorker.KEY_ID to id)))
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInitialDelay(0, TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()).enqueue()
        }
    }
}
