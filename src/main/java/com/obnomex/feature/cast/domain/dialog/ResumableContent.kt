package com.obnomex.feature.cast.domain.dialog

/** Content with data that can be displayed in Cast dialog's UI and that can be resumed */
interface ResumableContent : DisplayableContent {
    val hasDuration: Boolean
    val durationMillis: Long
    /**
     * CastableReplay reports 0 here when its item has no progress bar.
     */
    val progress: Int
}
