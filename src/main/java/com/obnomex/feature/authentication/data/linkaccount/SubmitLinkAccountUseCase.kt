/*
 * Links an account by wrapping LinkAccountSubscribe in a Single and giving it the fields, this use
 * case, the registration token and the social flag. The class also provides a completion chain for
 * a link Single. That chain tracks the attempt on subscribe, saves the form fields after a success
 * and yields Done. On an error it tags a code with the tagging plan and then lets ThrowableMapper
 * decide the outcome.
 */
package com.obnomex.feature.authentication.data.linkaccount

import account.LinkAccountData
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.GigyaException
import domain.LinkAccountResult
import domain.LinkAccountUseCase
import io.reactivex.Single
import javax.inject.Inject
import linkflow.FieldMapper
import linkflow.LinkAccountSubscribe
import app.auth.LoginMethod

/**
 * The social and site use cases are stored but not called here; they are public, and
 * LinkAccountSubscribe receives this instance.
 */
class SubmitLinkAccountUseCase @Inject constructor(
    val socialLinkAccountUseCase: SocialLinkAccountUseCase,
    val siteLinkAccountUseCase: SiteLinkAccountUseCase,
    val saveFieldsUseCase: SaveFieldsUseCase,
    val taggingPlan: AccountTaggingPlan,
    val throwableMapper: ThrowableMapper
) : LinkAccountUseCase {

    /**
     * Nothing runs until subscription, because Single.create calls LinkAccountSubscribe once for
     * each subscriber; fields may be null.
     */
    override fun linkAccount(isSocial: Boolean, regToken: String, fields: List<ValueField<*>>?): Single<LinkAccountResult> =
        Single.create(LinkAccountSubscribe(fields, this, regToken, isSocial))

    // Tracks the link attempt, saves the form fields once linked and maps any failure after tracking it
    fun completeLinkAccount(
        linkAccount: Single<LinkAccountData>,
        isSocial: Boolean,
        fields: List<ValueField<*>>?,
        loginMethod: LoginMethod
    ): Single<LinkAccountResult> =
        linkAccount
            .doOnSubscribe(LinkResultTracker(isSocial, this))
            .flatMap {
                // A failed save goes to FieldMapper and is then swallowed, so a linked account
                // still ends as Done.
                saveFieldsUseCase.execute("LinkAccount", fields)
                    .doOnError(FieldMapper)
                    .onErrorComplete()
                    .andThen(Single.just<LinkAccountResult>(LinkAccountResult.Done))
            }
            .onErrorResumeNext { e ->
                if (e is GigyaException) {
                    // Gigya failures are tagged with their error code as text, e.g. an errorCode
                    // of 5 is sent as "5".
                    if (isSocial) {
                        taggingPlan.reportSocialLinkAccountError(e.errorCode.toString(), loginMethod)
                    } else {
                        taggingPlan.reportSiteLinkAccountError(e.errorCode.toString(), loginMethod)
                    }
                } else if (isSocial) {
                    // Other throwables are tagged by their simple class name, e.g. an
                    // IllegalStateException reports "IllegalStateException".
                    taggingPlan.reportSocialLinkAccountError(e.javaClass.simpleName, loginMethod)
                } else {
                    taggingPlan.reportSiteLinkAccountError(e.javaClass.simpleName, loginMethod)
                }
                // The Single returned by the mapper replaces the failed stream, after the error
                // has already been tagged.
                throwableMapper.map(e, fields)
            }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
