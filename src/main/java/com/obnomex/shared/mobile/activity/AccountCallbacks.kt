package com.obnomex.shared.mobile.activity

import com.obnomex.feature.authentication.presentation.common.AccountChildCallback

/**
 * Account result delivered to the hosting activity (SplashActivity, HomeActivity) once the sign-in host's flow succeeds.
 */
interface AccountCallbacks {
    fun onAccountResult(requestCode: Int, callback: AccountChildCallback?)
}
