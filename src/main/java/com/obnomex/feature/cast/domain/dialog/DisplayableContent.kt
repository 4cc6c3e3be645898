package com.obnomex.feature.cast.domain.dialog

import android.content.Context
import android.net.Uri

/** Content with data that can be displayed in Cast dialog's UI */
interface DisplayableContent : Content {
    val title: String
    val description: String
    val deepLink: Uri
    /**
     * Null when the content has no image to show.
     */
    fun getImageUri(context: Context): Uri?
}
