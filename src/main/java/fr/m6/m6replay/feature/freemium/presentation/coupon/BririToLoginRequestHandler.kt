/*
 * Forwards each login request from the view model to the nearest target or parent fragment
 * implementing PremiumFragmentCallbacks; when none is found, the request is dropped.
 */
package fr.m6.m6replay.feature.freemium.presentation.coupon

import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumFragmentCallbacks
import fragment.args.findTargetOrParentOfType

class BririToLoginRequestHandler(
        private val delegate: BririToFragmentDelegate
) : (PremiumLoginRequest) -> Unit {

    override fun invoke(request: PremiumLoginRequest) {
        delegate.fragment.findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)?.requestLogin(request)
    }
}
