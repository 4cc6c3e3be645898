/*
 * Turns account status updates into tagging events. Each update's account is wrapped in a
 * GigyaUser, and the status code picks a connection, update or disconnection report on the
 * reporter's tagging plan.
 */
package app.policy

import account2.AccountStatus
import fr.m6.m6replay.manager.AccountStateUpdateReporter
import fr.m6.m6replay.user.GigyaUser

class AccountStateHandler(private val accountStateUpdateReporter: AccountStateUpdateReporter) : (AccountStatus) -> Unit {

    override fun invoke(statusUpdate : AccountStatus) {
        val userProfile = GigyaUser(statusUpdate.account)
        // Codes other than 1, 2 and 3 report nothing.
        when (statusUpdate.statusCode) {
            1 -> accountStateUpdateReporter.accountTaggingPlan.reportAccountConnectionEvent(userProfile)
            2 -> accountStateUpdateReporter.accountTaggingPlan.reportAccountUpdateEvent(userProfile)
            3 -> accountStateUpdateReporter.accountTaggingPlan.reportAccountDisconnectionEvent(userProfile)
        }
    }
}
