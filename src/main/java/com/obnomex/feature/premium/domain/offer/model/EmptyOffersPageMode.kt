/*
 * Lists the three display modes of an empty offers page.
 */
package com.obnomex.feature.premium.domain.offer.model

enum class EmptyOffersPageMode {
    STANDARD,
    DYNAMIC,
    PARTNER,
}
