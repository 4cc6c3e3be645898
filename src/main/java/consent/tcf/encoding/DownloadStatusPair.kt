/*
 * Pairs the captured download's request id with each state it receives, giving an (id, state)
 * pair.
 */
package consent.tcf.encoding

import download.DownloadState
import com.google.android.exoplayer2.offline.Download

internal class DownloadStatusPair(
    private val download: Download,
) : Function1<DownloadState, Pair<String, DownloadState>> {
    override fun invoke(state: DownloadState): Pair<String, DownloadState> {
        return download.request.id.to(state)
    }
}
