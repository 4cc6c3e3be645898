package fr.m6.m6replay.model.replay.rating

import android.os.Parcelable

/**
 * Ratings are compared through index; sortOrder is a separate value and need not follow the same
 * order.
 */
interface ContentRating : Parcelable {

    /**
     * ContentRating code
     */
    val code: String

    /**
     * Human-readable label
     */
    val label: String

    /**
     * Rating rank.
     * Ratings with a higher rank should cover lower ones.
     * For example, a 12+ rating with a higher rank than 10+ implies that 10+ rated medias are also 12+ compatible.
     */
    val index: Int

    /**
     * Returns `true` if the rating is at least `warningRating`
     */
    fun isAtLeast(warningRating: ContentRating): Boolean

    /**
     * The sort order
     */
    val sortOrder: Int

    /**
     * Get the image path
     */
    val imagePath: String?

    /**
     * Get the big image path
     */
    val bigImagePath: String?

}
