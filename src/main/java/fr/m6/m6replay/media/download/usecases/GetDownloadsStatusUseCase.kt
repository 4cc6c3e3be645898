/*
 * Builds a map from download id to DownloadState for every indexed download. The list comes from
 * GetDownloadsUseCase, and each state is resolved by GetDownloadStatusUseCase with the same set of
 * preparing ids.
 */
package fr.m6.m6replay.media.download.usecases

import javax.inject.Inject

/**
 * concatMapSingle resolves one download at a time in index order. A single failing status fails
 * the whole map, and a repeated id keeps the last state.
 */
class GetDownloadsStatusUseCase @Inject constructor(
    val getDownloadsUseCase: GetDownloadsUseCase,
    val getDownloadStatusUseCase: GetDownloadStatusUseCase
) {
    /**
     * The state of every download of the index, keyed by download id.
     */
    operator fun invoke(preparingDownloadIds: Set<String>) =
        getDownloadsUseCase().flattenAsObservable { it }
            .concatMapSingle { download ->
                getDownloadStatusUseCase.getDownloadStatus(download, preparingDownloadIds).map { download.request.id to it }
            }
            .toMap({ it.first }, { it.second })
}
