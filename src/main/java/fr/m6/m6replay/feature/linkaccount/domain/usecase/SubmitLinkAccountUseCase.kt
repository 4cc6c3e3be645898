/*
 * Runs the link-account form submission as RxJava streams and reports each step to the account
 * tagging plan. invoke waits until subscription to build a LinkAccountSupplier, then casts what it
 * supplies to a Single of ValidationResult, and validate exposes that same result as a Maybe.
 * submitFlow takes a Maybe of user info, tracks the attempt, saves the fields on success and maps
 * failures through throwableMapper. SuccessTracker reports site or social success for one user.
 */
package fr.m6.m6replay.feature.linkaccount.domain.usecase

import gigya.user.GigyaUserInfo
import usecase.SubmitLinkAccountFormUseCase
import app.fieldvalidation.BooleanFieldsValidator
import app.fieldvalidation.ValidationResult
import app.auth.LoginMethod
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.GigyaException
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import app.lambdas.LinkAccountSupplier

class SubmitLinkAccountUseCase @Inject constructor(
    val socialLinkAccountUseCase: SocialLinkAccountUseCase,
    @JvmField val siteLinkAccountUseCase: SiteLinkAccountUseCase,
    val saveFieldsUseCase: SaveFieldsUseCase,
    val taggingPlan: AccountTaggingPlan,
    val throwableMapper: ThrowableMapper
) : SubmitLinkAccountFormUseCase, BooleanFieldsValidator {

    /** The form's link-account submission: the same link, as the form view model awaits it. */
    override fun validate(isMandatoryFieldChecked: Boolean, data: String, fields: List<ValueField<*>>): Maybe<ValidationResult> =
        invoke(isMandatoryFieldChecked, data, fields).toMaybe()

    /**
     * Called with the linked user's info. isSocial chooses between social and site success
     * tracking, and both are tagged with the user's uid and LoginMethod.EMAIL. The general linking
     * success event is reported after either one.
     */
    class SuccessTracker(
        val isSocial: Boolean,
        val linkAccountUseCase: SubmitLinkAccountUseCase
    ) : Function1<GigyaUserInfo, Unit> {
        override fun invoke(userInfo: GigyaUserInfo) {
            when (isSocial) {
                true -> linkAccountUseCase.taggingPlan.trackSocialSuccess(
                    userInfo.getUid(),
                    LoginMethod.EMAIL
                )

                false -> linkAccountUseCase.taggingPlan.trackSiteSuccess(
                    userInfo.getUid(),
                    LoginMethod.EMAIL
                )
            }
            linkAccountUseCase.taggingPlan.reportAccountLinkingSuccessEvent()
        }
    }

    override operator fun invoke(
        isSocial: Boolean,
        regToken: String,
        fields: List<ValueField<*>>
    ): Single<ValidationResult> {
        // defer builds a fresh LinkAccountSupplier, which holds this use case, on every
        // subscription. Subscribing again therefore repeats the work instead of reusing an earlier
        // result.
        return Single.defer {
            @Suppress("UNCHECKED_CAST")
            LinkAccountSupplier(
                fields,
                this,
                regToken,
                isSocial
            ).get() as Single<ValidationResult>
        }
    }

    fun submitFlow(
        flow: Maybe<GigyaUserInfo>,
        isSocial: Boolean,
        fields: List<ValueField<*>>,
        loginMethod: LoginMethod
    ): Single<ValidationResult> {
        // The attempt is tracked at subscription, before flow emits anything. If flow completes
        // with no value, flatMapSingle signals NoSuchElementException, and the error branch below
        // tracks and maps it like any other failure.
        return flow.doOnSubscribe {
            if (isSocial) {
                taggingPlan.trackSocialAttempt()
            } else {
                taggingPlan.trackSiteAttempt()
            }
        }.flatMapSingle {
            // Saving the fields is best effort: a failure does not fail the link
            saveFieldsUseCase.saveFields("LinkAccount", fields)
                .doOnError(Throwable::printStackTrace)
                .onErrorComplete()
                .andThen(Single.just<ValidationResult>(ValidationResult.Valid))
        }.onErrorResumeNext { e: Throwable ->
            if (e is GigyaException) {
                // For a GigyaException, the tracked label is its error code converted to text.
                if (isSocial) {
                    taggingPlan.trackSocialError(e.errorCode().toString(), loginMethod)
                } else {
                    taggingPlan.trackSiteError(e.errorCode().toString(), loginMethod)
                }
            } else if (isSocial) {
                // Any other failure is labelled by its exception class name, so an IOException is
                // tracked as "IOException".
                taggingPlan.trackSocialError(e.javaClass.simpleName, loginMethod)
            } else {
                taggingPlan.trackSiteError(e.javaClass.simpleName, loginMethod)
            }
            // The failure goes to throwableMapper together with the submitted fields, and the
            // result it returns replaces the error.
            Single.just(throwableMapper.mapThrowable(e, fields))
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
