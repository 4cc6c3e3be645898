package com.obnomex.component.image

/**
 * Sizing modes list. Specifies how the image will be resized.
 */
enum class ImageSizingMode {
    /**
     * This is the default sizing mode.
     */
    RemoteCrop,
    LocalCrop,
    ;

    companion object {
        const val PARAM_KEY = "sizingMode"

        @JvmStatic
        val Default: ImageSizingMode = RemoteCrop
    }
}
