package com.obnomex.shared.mobile.activity

import android.app.Activity
import com.obnomex.component.deeplink.usecase.IsInitializationRequiredForUrlUseCase

/**
 * Holds, for an [Initializable] activity, whether the app still has to be initialized before the
 * activity goes on.
 */
class InitializationPresenter internal constructor(
    val activity: Activity,
    private val isInitializationRequiredForUrl: IsInitializationRequiredForUrlUseCase
) {
    var shouldInitialize: Boolean = false
}
