package app.ui.decoratedtext

import hu.welnovik.android.rtlmost.R.attr as AttrIds

/**
 * Download states.
 *
 * @param state the [android.view.View] StateSet that identify the state
 * @param showIndeterminateProgress whether to show indeterminate progress in this state or not
 * @param showSeekableProgress whether to show seekable progress in this state or not
 */
enum class DownloadState(
    val state: IntArray,
    val showIndeterminateProgress: Boolean,
    val showSeekableProgress: Boolean
) {
    /**
     * Each state sets at most one progress flag. Only PREPARING shows indeterminate progress, and
     * only DOWNLOADING and PAUSED show seekable progress.
     */
    DOWNLOADABLE(intArrayOf(AttrIds.state_downloadable), false, false),
    PREPARING(intArrayOf(AttrIds.state_preparing), true, false),
    DOWNLOADING(intArrayOf(AttrIds.state_downloading), false, true),
    PAUSED(intArrayOf(AttrIds.state_paused), false, true),
    ERROR(intArrayOf(AttrIds.state_error), false, false),
    DOWNLOADED(intArrayOf(AttrIds.state_downloaded), false, false)
}
