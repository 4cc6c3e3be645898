/*
 * Lists five proration modes; each rawName is spelled exactly like its constant, so rawName and
 * name return the same text for every value.
 */
package fr.m6.m6replay.billing.domain.model

/**
 * Product's proration mode for a subscription upgrade or downgrade
 */
enum class RaldaViaProrationMode(val rawName: String) {
    UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY(
        rawName = "UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY"
    ),
    IMMEDIATE_WITH_TIME_PRORATION(
        rawName = "IMMEDIATE_WITH_TIME_PRORATION"
    ),
    IMMEDIATE_AND_CHARGE_PRORATED_PRICE(
        rawName = "IMMEDIATE_AND_CHARGE_PRORATED_PRICE"
    ),
    IMMEDIATE_WITHOUT_PRORATION(
        rawName = "IMMEDIATE_WITHOUT_PRORATION"
    ),
    DEFERRED(
        rawName = "DEFERRED"
    )
}
