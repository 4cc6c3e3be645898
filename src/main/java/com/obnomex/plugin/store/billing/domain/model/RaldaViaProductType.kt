/*
 * Distinguishes one-time items from subscriptions, for both products and purchases.
 */
package com.obnomex.plugin.store.billing.domain.model

enum class RaldaViaProductType {
    ITEM,
    SUBSCRIPTION
}
