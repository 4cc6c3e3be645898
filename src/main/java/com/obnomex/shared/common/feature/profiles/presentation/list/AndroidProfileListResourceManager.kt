/*
 * Implements ProfileListResourceManager with an injected Android Context, kept as a private field.
 */
package com.obnomex.shared.common.feature.profiles.presentation.list

import android.content.Context

import fr.m6.m6replay.feature.profiles.presentation.list.ProfileListResourceManager

import javax.inject.Inject

class AndroidProfileListResourceManager @Inject constructor(private val context: Context) : ProfileListResourceManager {
}
