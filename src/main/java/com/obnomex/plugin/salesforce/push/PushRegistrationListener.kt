package com.obnomex.plugin.salesforce.push

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import io.reactivex.rxjava3.core.Observable

/**
 * Once the SDK is configured, gives the solution the SDK's push manager while pushes are allowed
 * (the push permission and the device consent, combined), handing it the token parked until then.
 */
class PushRegistrationListener(
    private val solution: SalesforcePushSolution,
    private val pushConsentObservable: Observable<Boolean>
) : SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) {
        sdk.mp { push ->
            pushConsentObservable.subscribe { isPushAllowed ->
                if (isPushAllowed) {
                    solution.pushMessageManager = push.pushMessageManager
                    solution.pendingPushToken?.let { token ->
                        solution.pendingPushToken = null
                        solution.setPushToken(token)
                    }
                } else {
                    solution.pushMessageManager = null
                }
            }
        }
    }
}
