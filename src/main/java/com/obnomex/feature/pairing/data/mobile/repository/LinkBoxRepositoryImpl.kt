/*
 * Links a box to the signed-in account by sending a pairing code to the server, and returns the
 * outcome as a PairingSubmissionResult in a Single. The server reply is reported to the tagging
 * plan as a success, then mapped by the resource provider. Errors raised along that chain are
 * reported and wrapped into a PairingErrorResult instead of failing the Single.
 */
package com.obnomex.feature.pairing.data.mobile.repository

import com.obnomex.feature.pairing.data.mobile.api.PairingServer
import com.obnomex.feature.pairing.domain.common.analytics.SettingsPairingTaggingPlan
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingNotConnectedException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.PairingTokenSubmissionResourceProvider
import com.obnomex.feature.pairing.domain.mobile.repository.LinkBoxRepository
import fr.m6.m6replay.user.UserManager2 as UserManager
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import result.PairingErrorResult
import result.PairingSubmissionResult

class LinkBoxRepositoryImpl @Inject constructor(
    private val server: PairingServer,
    private val userManager: UserManager,
    private val taggingPlan: SettingsPairingTaggingPlan,
    private val resourceProvider: PairingTokenSubmissionResourceProvider
) : LinkBoxRepository {

    /**
     * accountId, accountLabel and switchAccount only feed the analytics calls. The server gets
     * just the code and the user id, which is read from UserManager when this method is called.
     */
    override fun submitPairingCode(
        code: String,
        accountId: String?,
        accountLabel: String?,
        switchAccount: Boolean
    ): Single<PairingSubmissionResult> = userManager.getAccount()?.id
        ?.let { userId ->
            server.addDeviceInBox(code, userId)
                .doOnSuccess {
                    taggingPlan.reportPairingSuccess(switchAccount, accountId, accountLabel)
                }
                .map<PairingSubmissionResult> { response ->
                    resourceProvider.getSubmissionResult(response)
                }
                .onErrorReturn { throwable ->
                    taggingPlan.reportPairingError(throwable, switchAccount, accountId, accountLabel)
                    // Returning a value here turns a failed call into a normal emission, so
                    // subscribers receive the error as a result.
                    PairingErrorResult(throwable)
                }
        }
        // Without a signed-in user id the box cannot be linked
        ?: Single.just(PairingErrorResult(PairingNotConnectedException()))
}
