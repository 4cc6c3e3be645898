package iconsource

import com.obnomex.tornado.drawable.IconRef

/**
 * Where a view's icon comes from: an icon reference that the icons helper resolves.
 */
data class IconRefSource(val iconRef: IconRef)
