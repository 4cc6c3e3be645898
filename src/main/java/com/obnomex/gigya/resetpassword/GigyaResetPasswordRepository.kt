package com.obnomex.gigya.resetpassword

import javax.inject.Inject
import manager.GigyaManager
import passwordreset.ResetPasswordRepository

/**
 * Keeps GigyaManager private and overrides no ResetPasswordRepository member here.
 */
class GigyaResetPasswordRepository @Inject constructor(
        private val gigyaManager: GigyaManager
) : ResetPasswordRepository
