/*
 * Supplies an AuthenticationTokenConfig whose key is the UTF-8 bytes of a string resource, read
 * from the injected Context on every call to get.
 */
package com.obnomex.shared.common.feature.authentication.inject

import android.content.Context
import authtoken.AuthenticationTokenConfig
import okio.ByteString.Companion.encodeUtf8
import javax.inject.Inject
import javax.inject.Provider
import hu.welnovik.android.rtlmost.R

class AuthenticationTokenConfigProvider @Inject constructor(
    private val context: Context
) : Provider<AuthenticationTokenConfig> {
    override fun get() =
        AuthenticationTokenConfig(context.getString(R.string.platform_secret_key).encodeUtf8())
}
