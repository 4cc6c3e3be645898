/*
 * Placement ids keyed by service code, one map per AdType.
 */
package fr.m6.m6replay.media.ad.gemius

data class GemiusPlacementIdContainer(
    val longFormIds: Map<String, String>,
    val shortFormIds: Map<String, String>,
    val liveIds: Map<String, String>
)
