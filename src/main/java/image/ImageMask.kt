/*
 * Holds a mask image key with its placement gravity and size; NO_GRAVITY and a width or height of
 * -1 count as unset, and toUri omits them.
 */
package image

import android.view.Gravity

class ImageMask(val key: String) {

    var position: Int = Gravity.NO_GRAVITY

        set(position) {
            field = position
        }

    var width: Int = -1

        set(width) {
            field = width
        }

    var height: Int = -1

        set(height) {
            field = height
        }

}
