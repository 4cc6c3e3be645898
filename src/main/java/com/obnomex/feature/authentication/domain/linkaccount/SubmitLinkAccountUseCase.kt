/*
 * Assembles a pipeline for submitting a link-account form, without running it. The form input is
 * wrapped with a subscribe hook and passed through a social-link function. The flow and a result
 * mapper are then returned together. Each helper object receives this instance and can reach its
 * six public dependencies through it.
 */
package com.obnomex.feature.authentication.domain.linkaccount

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import mapper.AccountMapper

import flow.LinkAccountFlow
import flow.ResultWrapper
import flow.SubscriptionPeek

import form.FormInput

import linkflow.LinkResultMapper
import linkflow.LinkStartCallback

import player.PlayerControls

import sociallink.SocialLinkFunction

import fr.m6.m6replay.common.usecase.UseCase

import javax.inject.Inject

class SubmitLinkAccountUseCase @Inject constructor(
    val socialLinkAccountUseCase: SocialLinkAccountUseCase,
    val siteLinkAccountUseCase: SiteLinkAccountUseCase,
    val saveFieldsUseCase: SaveFieldsUseCase,
    val taggingPlan: AccountTaggingPlan,
    val throwableMapper: ThrowableMapper,
    val accountMapper: AccountMapper,
) : UseCase {

    /**
     * Only builds objects and calls no dependency directly. The returned ResultWrapper holds the
     * flow together with the mapper that interprets its outcome.
     */
    fun invoke(
        input: FormInput,
        enabled: Boolean,
        fields: List<*>,
        method: AuthenticationMethod,
    ): ResultWrapper {
        // The enabled flag passed to this hook is also passed to the result mapper below, so both
        // steps see the same value.
        val onSubscribe = LinkStartCallback(enabled, this, 0)
        // The shared no-op hooks come from PlayerControls, and the same references are reused for
        // several slots of the peek.
        val defaultCallback = PlayerControls.defaultCallback
        val defaultAction = PlayerControls.defaultAction
        // Only the subscribe hook is custom; every other hook gets the shared default.
        val peek = SubscriptionPeek(input, onSubscribe, defaultCallback, defaultCallback, defaultAction, defaultAction, defaultAction)
        // fields goes to both the social-link function here and the result mapper below, so both
        // steps work on the same list.
        val linkFlow = LinkAccountFlow(peek, SocialLinkFunction(5, this, fields))
        return ResultWrapper(linkFlow, LinkResultMapper(this, enabled, method, fields))
    }

    companion object
}
