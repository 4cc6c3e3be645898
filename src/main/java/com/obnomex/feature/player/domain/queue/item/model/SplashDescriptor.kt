/*
 * Identifies a splash source as a parcelable sealed choice between a nullable Android Uri and a
 * string cache key.
 */
package com.obnomex.feature.player.domain.queue.item.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SplashDescriptor : Parcelable {
    @Parcelize
    data class Uri(val uri: android.net.Uri?) : SplashDescriptor

    @Parcelize
    data class Cache(val cacheKey: String) : SplashDescriptor
}
