/*
 * Enumerates ad kinds, each paired with a lowercase string name.
 */
package com.obnomex.feature.player.domain.ad

enum class AdType(
    val displayName: String
) {
    PREROLL("preroll"),
    MIDROLL("midroll"),
    DAI("dai"),
    AD_PAUSE("pause")
}
