/*
 * Asks the use case for a Download's status against the given id set, then calls u with a
 * DownloadStatusPair for that download and calls F, returning the untyped result.
 */
package consent.tcf.encoding

import com.google.android.exoplayer2.offline.Download
import fr.m6.m6replay.media.download.usecases.GetDownloadsStatusUseCase

private class DownloadsStatusQuery(
            private val getDownloadsStatusUseCase: GetDownloadsStatusUseCase,
        private val ids: Set<String>,
        ) : Function1<Download, Any> {
            override fun invoke(p1: Download): Any {
                return getDownloadsStatusUseCase.getDownloadStatusUseCase.getDownloadStatus(p1, ids).u(DownloadStatusPair(p1)).F()
            }
        }
