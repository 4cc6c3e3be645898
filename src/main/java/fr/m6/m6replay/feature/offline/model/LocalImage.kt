package fr.m6.m6replay.feature.offline.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An image kept for offline use: where it is, its width / height ratio and its caption.
 */
@Parcelize
data class LocalImage(
    val uri: Uri,
    val ratio: Float,
    val caption: String
) : Parcelable
