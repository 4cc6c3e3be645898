/*
 * Orders image-map entries by role priority, highest number first.
 */
package app.cast

import com.obnomex.feature.cast.domain.helper.Image

object RoleOrderComparator: (Any?, Any?)->Int {
    override fun invoke(p1: Any?, p2: Any?): Int {
        p1 as Map.Entry<Image.Role, Image>
        p2 as Map.Entry<Image.Role, Image>
        val prio1 = CastImageUtils.rolePriority(p1.key)
        val prio2 = CastImageUtils.rolePriority(p2.key)
        // MEA (3) against VIGNETTE (1) gives 1 - 3 = -2, so MEA sorts first.
        return prio2 - prio1
    }
}
