package fr.m6.m6replay.feature.sso.presentation.failure

import app.loading.LoadingView
import app.presentation.BasePresenter
import fr.m6.m6replay.feature.sso.data.model.Operator
import toothpick.Scope
import tracking.Tracker

/**
 * The SSO failure screen's presenter, written from `SsoFailureFragment`: it shows the operator's logo; the close and more-info
 * clicks go to the router.
 */
class SsoFailurePresenter(scope: Scope, val operator: Operator?) :
    BasePresenter<SsoFailurePresenter.View, SsoFailurePresenter.Router>(scope) {

    interface View : LoadingView {
        fun setOperatorLogo(logoUrl: String)
    }

    interface Router : Tracker {
        fun closeFailure()
        fun openFailureMoreInfo()
    }

    val mRouter: Router?
        get() = presentation.tracker as Router?

    override fun start() {
        super.start()
        operator?.let { dispatch { view -> (view as View).setOperatorLogo(it.getLogoPath(true)) } }
    }
}
