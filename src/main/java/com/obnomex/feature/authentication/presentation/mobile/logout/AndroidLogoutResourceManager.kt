/*
 * Binds LogoutResourceManager to Android through an injected Context and declares no members of
 * its own.
 */
package com.obnomex.feature.authentication.presentation.mobile.logout

import android.content.Context
import logout.LogoutResourceManager
import javax.inject.Inject

class AndroidLogoutResourceManager @Inject constructor(private val context: Context) : LogoutResourceManager
