package com.obnomex.feature.pairing.domain.common.analytics

/**
 * Tags the outcome of linking a box from the pairing settings (LinkBoxRepositoryImpl), with the
 * account the link was made for.
 */
interface SettingsPairingTaggingPlan {
    fun reportPairingSuccess(switchAccount: Boolean, accountId: String?, accountLabel: String?)

    fun reportPairingError(throwable: Throwable, switchAccount: Boolean, accountId: String?, accountLabel: String?)
}
