/*
 * Enumerates the two monetization models, ADS and PREMIUM.
 */
package com.obnomex.shared.common.component.monetization

enum class MonetizationModel {
    ADS,
    PREMIUM
}
