/*
 * Satisfies ChangePasswordResourceProvider with an injected Android Context and declares no
 * members of its own.
 */
package com.obnomex.feature.accountmanagement.data.changepassword

import changepassword.ChangePasswordResourceProvider
import android.content.Context
import javax.inject.Inject

class AndroidChangePasswordResourceProvider @Inject constructor(
        private val context: Context
) : ChangePasswordResourceProvider
