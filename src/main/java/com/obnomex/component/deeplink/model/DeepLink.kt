package com.obnomex.component.deeplink.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Simple data class containing deep link related data.
 *
 * @property uri uri of the deeplink
 * @property originalUri original uri of the deeplink
 * @property destination destination of the deeplink
 */
@Parcelize
data class DeepLink(
    val uri: Uri,
    val originalUri: Uri,
    val destination: DeepLinkDestination
) : Parcelable
