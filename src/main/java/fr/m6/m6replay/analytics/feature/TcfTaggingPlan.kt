/*
 * Tracking contract with three calls: record a Layer, record a ConsentMode, and report that TCF
 * consent was requested.
 */
package fr.m6.m6replay.analytics.feature

interface TcfTaggingPlan {
    enum class Layer {
        MAIN,
        PRIVACY,
        PURPOSES,
        VENDORS,
    }

    enum class ConsentMode {
        PARTIAL,
        ACCEPT_ALL,
        REJECT_ALL,
    }

    fun trackLayer(layer: Layer)
    fun trackConsentMode(mode: ConsentMode)
    fun reportTcfConsentRequested()
}
