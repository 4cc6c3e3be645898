package com.obnomex.feature.player.mobile.presentation.control

import android.view.View
import android.view.ViewGroup

/**
 * Sets whether each view group between the given descendants and this view clips its children
 * (and its padding).
 */
fun ViewGroup.clipDescendants(views: Set<View>, clip: Boolean) {
    views.forEach { view ->
        var parent = view.parent
        while (parent is ViewGroup) {
            parent.clipChildren = clip
            parent.clipToPadding = clip
            if (parent === this) break
            parent = parent.parent
        }
    }
}
