/*
 * Reports a link attempt to the tagging plan when the link stream is subscribed to, choosing
 * social or site tracking by the flag.
 */
package com.obnomex.feature.authentication.data.linkaccount

import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase
import io.reactivex.disposables.Disposable

class LinkResultTracker(
    val isSocial: Boolean,
    val useCase: SubmitLinkAccountUseCase
) : (Disposable) -> Unit {

    /**
     * The disposable is ignored, because only the moment of subscription matters.
     */
    override fun invoke(disposable: Disposable) {
        if (isSocial) useCase.taggingPlan.trackSocialAttempt() else useCase.taggingPlan.trackSiteAttempt()
    }
}
