/*
 * Adapts the storage DAO to the Transformer interface, passing each input string straight to
 * downloadApi.delete.
 */
package fr.m6.m6replay.feature.offline.download

import util.function.Transformer
import javax.inject.Inject
import app.storage.StorageDao as DownloadApi

class DeleteContentUseCase @Inject constructor(
   private val downloadApi: DownloadApi
) : Transformer<String, Unit> {

    override fun apply(input: String) = downloadApi.delete(input)
}
