/*
 * Maps each download view state to which progress indicator it shows and to a drawable state set
 * built from one custom state attribute.
 */
package com.obnomex.tornado.mobile.atom

import hu.welnovik.android.rtlmost.R

enum class DownloadViewState(
    val showIndeterminateProgress: Boolean,
    val showSeekableProgress: Boolean
) {
    /**
     * No state sets both flags: PREPARING shows only the indeterminate indicator, while
     * DOWNLOADING and PAUSED show only the seekable one.
     */
    DOWNLOADABLE(false, false),
    PREPARING(true, false),
    DOWNLOADING(false, true),
    PAUSED(false, true),
    ERROR(false, false),
    DOWNLOADED(false, false);

    /**
     * A new one-element array is allocated on every read.
     */
    val state: IntArray get() = when (this) {
        DOWNLOADABLE -> intArrayOf(R.attr.state_downloadable)
        PREPARING -> intArrayOf(R.attr.state_preparing)
        DOWNLOADING -> intArrayOf(R.attr.state_downloading)
        PAUSED -> intArrayOf(R.attr.state_paused)
        ERROR -> intArrayOf(R.attr.state_error)
        DOWNLOADED -> intArrayOf(R.attr.state_downloaded)
    }
}
