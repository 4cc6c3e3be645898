/*
 * Implements the reset-password resource provider contract using an injected Android Context.
 */
package com.obnomex.feature.authentication.data.resetpassword

import android.content.Context

import passwordreset.ResetPasswordResourceProvider

import javax.inject.Inject

class DefaultResetPasswordResourceProvider @Inject constructor(
    val context: Context
) : ResetPasswordResourceProvider
