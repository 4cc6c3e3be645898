/*
 * Fits the password-update contract over an Android Context and a GigyaManager, both kept as
 * private constructor fields.
 */
package com.obnomex.plugin.gigya.changepassword

import android.content.Context

import account2.AccountRepository as GigyaManager
import accountpassword.UpdatePasswordRepository

import javax.inject.Inject

class GigyaUpdatePasswordRepository @Inject constructor(
    private val context: Context,
    private val gigyaManager: GigyaManager
) : UpdatePasswordRepository
