package image

import fr.m6.m6replay.helper.image.Fit

/**
 * How an image of the image service is asked for, by what it is used for.
 */
enum class ImageProfile(val fit: Fit) {
    /** A full-screen background: the screen's width, kept whole. */
    BACKGROUND(Fit.MAX),

    /** Any other image: the screen's width, kept whole. */
    DEFAULT(Fit.MAX)
}
