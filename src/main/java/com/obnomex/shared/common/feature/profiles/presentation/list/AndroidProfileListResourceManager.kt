package com.obnomex.shared.common.feature.profiles.presentation.list

import android.content.Context

import profilelist.ProfileListResourceManager

import javax.inject.Inject

/**
 * Android side of ProfileListResourceManager, built around the Context resolved by its factory.
 */
class AndroidProfileListResourceManager @Inject constructor(private val context: Context) : ProfileListResourceManager {
}
