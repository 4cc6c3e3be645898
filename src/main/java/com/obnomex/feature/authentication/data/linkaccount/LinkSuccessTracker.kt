/*
 * Reports a successful account link to the tagging plan, social or site by the flag, always with
 * the email login method, and then reports the link as done.
 */
package com.obnomex.feature.authentication.data.linkaccount

import account.LinkAccountData
import accountmapper.toAccountId
import app.auth.LoginMethod

class LinkSuccessTracker(
    val isSocial: Boolean,
    val useCase: SubmitLinkAccountUseCase
) : (LinkAccountData) -> Unit {

    override fun invoke(account: LinkAccountData) {
        if (isSocial) {
            useCase.taggingPlan.reportSocialLinkAccountSuccess(account.toAccountId(), LoginMethod.EMAIL)
        } else {
            useCase.taggingPlan.reportSiteLinkAccountSuccess(account.toAccountId(), LoginMethod.EMAIL)
        }
        // This runs on both branches, after the success report.
        useCase.taggingPlan.reportLinkAccountDone()
    }
}
