package com.obnomex.shared.common.feature.profiles.presentation.avatar

import android.content.Context

import avatar.AvatarSelectionResourceManager

import javax.inject.Inject

/**
 * Android side of AvatarSelectionResourceManager, built around the Context resolved by its
 * factory.
 */
class AndroidAvatarSelectionResourceManager @Inject constructor(private val context: Context) : AvatarSelectionResourceManager {
}
