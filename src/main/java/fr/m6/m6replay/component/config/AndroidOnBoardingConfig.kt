/*
 * Exposes the on-boarding settings by reading a resource on each property access, so nothing is
 * cached and every read goes back to the Resources of the injected Context.
 */
package fr.m6.m6replay.component.config

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

/**
 * The on-boarding settings, read from the app's resources.
 */
class AndroidOnBoardingConfig @Inject constructor(private val context: Context) : OnBoardingConfig {
    override val isEnabled: Boolean
        get() = context.resources.getBoolean(R.bool.onboarding_enabled)

    override val maxDisplayCount: Int
        get() = context.resources.getInteger(R.integer.onboarding_maxDisplayCount)

    override val isSubscriptionRequired: Boolean
        get() = context.resources.getBoolean(R.bool.onboarding_subscriptionRequired)

    override val isRegisterRequired: Boolean
        get() = context.resources.getBoolean(R.bool.onboarding_registerRequired)

    /**
     * valueOf throws IllegalArgumentException unless the string resource exactly matches an
     * IxvirixActionMode constant name, case included.
     */
    override val ixvirixActionMode: OnBoardingConfig.IxvirixActionMode
        get() = OnBoardingConfig.IxvirixActionMode.valueOf(context.getString(R.string.onboarding_ixvirixActionMode))
}
