package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Target

/**
 * The app targets that are roots of the navigation: account, device settings, downloads and
 * settings. Their AppDestinationFragment ignores loading errors (its ignoreErrors argument).
 */
fun isNavigationRoot(target: Target.App): Boolean = when (target) {
    is Target.App.Account, is Target.App.DeviceSettings, is Target.App.Downloads, is Target.App.Settings -> true
    else -> false
}
