/*
 * Reads two boolean flags and two strings from app resources once, when the object is built, and
 * exposes them as read-only values.
 */
package com.obnomex.component.layout.presentation.configuration

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import hu.welnovik.android.rtlmost.R

/**
 * As a singleton it is built once, so these values are read eagerly, and a resource change after
 * construction does not show up here.
 */
@Singleton
class LayoutConfig @Inject constructor(
    context: Context
) {
    val offerPageReplacingNavigation
        = context.resources.getBoolean(R.bool.is_offer_page_replacing_navigation)

    val appDisplayName = context.getString(R.string.all_appDisplayName)

    val capacityToken = context.getString(R.string.all_capacityToken)

    val isSkeletonEnabled = context.resources.getBoolean(R.bool.is_layout_skeleton_enabled)
}
