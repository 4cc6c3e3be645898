/*
 * Returns the String key of a (String, DownloadState) pair, its first element.
 */
package consent.tcf.encoding

import download.DownloadState

private object PairKeySelector : Function1<Pair<String, DownloadState>, String> {
            override fun invoke(pair: Pair<String, DownloadState>): String {
                return pair.first
            }
        }
