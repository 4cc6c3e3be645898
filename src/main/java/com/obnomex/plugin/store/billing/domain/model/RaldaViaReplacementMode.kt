package com.obnomex.plugin.store.billing.domain.model

/**
 * replacement mode modify an existing subscription with another.
 */
enum class RaldaViaReplacementMode(val rawName: String){
    /**
     * Each rawName currently equals its constant's name.
     */
    UNKNOWN_REPLACEMENT_MODE("UNKNOWN_REPLACEMENT_MODE"),
    WITH_TIME_PRORATION("WITH_TIME_PRORATION"),
    CHARGE_FULL_PRICE("CHARGE_FULL_PRICE"),
    WITHOUT_PRORATION("WITHOUT_PRORATION"),
    DEFERRED("DEFERRED")

}
