package app.policy

import account2.AccountStatus
import fr.m6.m6replay.manager.AccountStateUpdateReporter
import mapping.AccountMapper

class AccountStateHandler(private val accountStateUpdateReporter: AccountStateUpdateReporter) : (AccountStatus) -> Unit {

    override fun invoke(statusUpdate : AccountStatus) {
        // Mapped before the status check, so this runs even for codes that report nothing.
        val userProfile = AccountMapper.map(statusUpdate.account)
        // Any code other than 1, 2 or 3 is ignored.
        when (statusUpdate.statusCode) {
            1 -> accountStateUpdateReporter.taggingPlan.reportUserLoggedIn(userProfile)
            2 -> accountStateUpdateReporter.taggingPlan.reportUserUpdated(userProfile)
            3 -> accountStateUpdateReporter.taggingPlan.reportApplicationUser(userProfile)
        }
    }
}
