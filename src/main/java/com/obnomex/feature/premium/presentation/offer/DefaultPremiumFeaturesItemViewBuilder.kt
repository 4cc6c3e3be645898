/*
 * Injectable PremiumFeaturesItemViewBuilder that adds no members of its own and takes no
 * dependencies.
 */
package com.obnomex.feature.premium.presentation.offer

import com.obnomex.feature.premium.presentation.offer.PremiumFeaturesItemViewBuilder

import javax.inject.Inject

class DefaultPremiumFeaturesItemViewBuilder @Inject constructor() : PremiumFeaturesItemViewBuilder
