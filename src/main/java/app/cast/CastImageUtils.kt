/*
 * Helpers for the image picker: a priority per image role that drives RoleOrderComparator, the
 * width-to-height ratio requested by ImageHints, and the distance from a nullable map entry's key
 * to a target.
 */
package app.cast

import com.google.android.gms.cast.framework.media.ImageHints
import com.obnomex.feature.cast.domain.helper.Image
import kotlin.math.abs

object CastImageUtils {

    /**
     * Higher numbers sort first, so roles with lower numbers overwrite them when two roles share a
     * ratio key.
     */
    fun rolePriority(role: Image.Role): Int {
        return when (role) {
            Image.Role.VIGNETTE -> 1

            Image.Role.VIGNETTE_43 -> 1
            Image.Role.TOTEM -> 1

            Image.Role.CAROUSEL -> 1

            Image.Role.MEA_HD -> 2
            Image.Role.VIGNETTE_43_NOLOGO -> 2
            Image.Role.BACKGROUND -> 2

            Image.Role.MEA -> 3

            Image.Role.MAINSTREET -> 4

            Image.Role.JAQUETTE -> Int.MAX_VALUE
            Image.Role.LOGO -> Int.MAX_VALUE
        }
    }

    /**
     * For example, 1920x1080 gives 1.78. A height of zero or less gives 0.
     */
    fun aspectRatio(hints: ImageHints): Float = if (hints.heightInPixels > 0) hints.widthInPixels / hints.heightInPixels.toFloat() else 0f

    /**
     * A null entry returns Float.MAX_VALUE, so it loses any strict less-than comparison.
     */
    fun <K:Number, V:Any?> distanceToKey(entry: MutableMap.MutableEntry<K, V>?, desiredKey: K): Float =
            entry?.key?.let { abs(it.toFloat() - desiredKey.toFloat()) } ?: Float.MAX_VALUE

}
