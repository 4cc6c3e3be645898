/*
 * Returns the DownloadState of a (String, DownloadState) pair, its second element.
 */
package consent.tcf.encoding

import download.DownloadState

private object PairValueSelector : Function1<Pair<String, DownloadState>, DownloadState> {
            override fun invoke(pair: Pair<String, DownloadState>): DownloadState {
                return pair.second
            }
        }
