/*
 * Implements ChangePasswordResourceProvider around an injected Android Context; the class body
 * declares no members of its own.
 */
package com.obnomex.feature.accountmanagement.presentation.changepassword

import android.content.Context
import changepassword.ChangePasswordResourceProvider
import javax.inject.Inject

class AndroidChangePasswordResourceProvider @Inject constructor(
    private val context: Context
) : ChangePasswordResourceProvider
