/*
 * Declares read-only onboarding settings: an enabled flag, a display limit, whether registration
 * or subscription is required, and which of three action modes applies.
 */
package fr.m6.m6replay.component.config

interface OnBoardingConfig {

    val isEnabled: Boolean

    val maxDisplayCount: Int

    val isSubscriptionRequired: Boolean

    val isRegisterRequired: Boolean

    val ixvirixActionMode: IxvirixActionMode

    enum class IxvirixActionMode {
        DISABLED,
        REGISTER,
        SUBSCRIBE
    }

}
