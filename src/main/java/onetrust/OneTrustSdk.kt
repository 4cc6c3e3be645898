package onetrust

import com.obnomex.plugin.consent.onetrust.common.presentation.OneTrustConsentActivity

import consent.ConsentChangeListener

/**
 * The consent management SDK as the consent use cases and screen see it. Every call waits until
 * the SDK has started.
 */
interface OneTrustSdk {

    suspend fun attachEventListener(listener: ConsentChangeListener)

    /** 1 for a category the user enabled, 0 for one disabled, -1 when not set. */
    suspend fun getConsentStatus(groupId: String): Int

    suspend fun shouldShowBanner(): Boolean

    suspend fun showBanner(activity: OneTrustConsentActivity)
}
