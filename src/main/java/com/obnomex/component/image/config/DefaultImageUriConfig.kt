package com.obnomex.component.image.config

import android.content.Context
import android.net.Uri
import com.obnomex.component.config.domain.ConfigImpl
import fr.m6.m6replay.helper.image.Format
import com.obnomex.component.image.OptimizationLevel
import config.Config
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.helper.image.ImageUriConfig
import javax.inject.Inject

/**
 * Common configuration for all images.
 */
class DefaultImageUriConfig @Inject constructor(
    context: Context,
    private val config: Config
) : ImageUriConfig {

    /**
     * Read once at construction and returned as is afterwards.
     */
    private val imageSalt: String = context.getString(R.string.image_salt)

    override fun getImageBaseUrl(): Uri {
        // Read from config on every call; the cast throws if config is not a ConfigImpl.
        return Uri.parse((config as ConfigImpl).get("imageBaseUrl"))
    }

    /**
     * Returns the image salt read from the resources.
     */
    override fun getImageSalt(): String {
        return imageSalt
    }

    /**
     * Returns the format type of the generated image ([Format.WEBP]).
     */
    override fun getFormat(): Format {
        // Format and optimization level are constants and are not read from config.
        return Format.WEBP
    }

    /**
     * Returns a [OptimizationLevel] to be applied to the image.
     */
    override fun getOptimizationLevel(): OptimizationLevel {
        return OptimizationLevel.HIGH
    }
}
