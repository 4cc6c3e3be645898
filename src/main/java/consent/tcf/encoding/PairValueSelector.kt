package consent.tcf.encoding

import download.DownloadState

private object PairValueSelector : Function1<Pair<String, DownloadState>, DownloadState> {
            /**
             * The value is the download state paired with that id.
             */
            override fun invoke(p1: Pair<String, DownloadState>): DownloadState {
                return p1.second
            }
        }
