package com.obnomex.feature.premium.presentation.offer

/**
 * Implemented by DefaultPremiumFeaturesItemViewBuilder. Its callers call no member of it.
 */
interface PremiumFeaturesItemViewBuilder
