/*
 * Password change repository that holds only the injected Android context and account repository
 * and declares nothing else.
 */
package com.obnomex.gigya.changepassword

import android.content.Context
import account2.AccountRepository as GigyaManager
import javax.inject.Inject
import passwordupdate.ChangePasswordRepository

class GigyaUpdatePasswordRepository @Inject constructor(
    val context: Context,
    val gigyaManager: GigyaManager
) : ChangePasswordRepository
