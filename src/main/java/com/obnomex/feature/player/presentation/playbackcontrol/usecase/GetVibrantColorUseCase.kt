package com.obnomex.feature.player.presentation.playbackcontrol.usecase

import android.content.Context
import androidx.compose.ui.graphics.Color
import image.ImageProfile
import javax.inject.Inject
import palette.loadPalette
import util.AndroidUtils

class GetVibrantColorUseCase @Inject constructor(
    private val context: Context,
) {
    /**
     * Returns null when the url is null, when no palette can be loaded from its image, or when
     * the palette has no vibrant swatch.
     */
    suspend fun getVibrantColor(url: String?): Color? {
        if (url == null) {
            return null
        }
        val uri = AndroidUtils.buildImageUri(ImageProfile.DEFAULT, url)
        val palette = context.loadPalette(uri)

        // The swatch gives a packed ARGB int, which is wrapped as a Compose colour.
        return palette?.vibrantSwatch?.rgb?.let { Color(it) }
    }
}
