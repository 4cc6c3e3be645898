/*
 * Implements AvatarSelectionResourceManager on top of the injected Android Context, turning an
 * avatar category into a title string.
 */
package com.obnomex.shared.common.feature.profiles.presentation.avatar

import android.content.Context
import app.res3.StringResources

import avatar.AvatarSelectionResourceManager

import javax.inject.Inject

class AndroidAvatarSelectionResourceManager @Inject constructor(private val context: Context) : AvatarSelectionResourceManager {

    /**
     * Null and empty categories both give an empty title; any other value fills the resource's
     * format argument.
     */
    override fun getCategoryTitle(category: String?): String = if (category.isNullOrEmpty()) {
        ""
    } else {
        context.getString(StringResources.profileAvatarSelection_category_title, category)
    }
}
