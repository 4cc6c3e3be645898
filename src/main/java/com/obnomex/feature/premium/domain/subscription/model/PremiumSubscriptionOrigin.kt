/*
 * Enumerates three origin values: onboarding, settings and download.
 */
package com.obnomex.feature.premium.domain.subscription.model

enum class PremiumSubscriptionOrigin {
    ON_BOARDING,
    SETTINGS,
    DOWNLOAD,
}
