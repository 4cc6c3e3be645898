/*
 * Saves a list of form value fields by splitting it into four groups: profile fields, account
 * consent fields, newsletter switches and a notification switch. Each group gets its own
 * Completable from its own use case, and an empty group becomes an already completed one. Profile
 * saving first builds a Profile with UpdateProfileFieldsUseCase, then sends it through
 * UpdateProfileDataUseCase. Some of this work, and some failures, happen while execute runs rather
 * than on subscription.
 */
package fr.m6.m6replay.feature.fields.usecase

import app.auth3.AuthenticationStrategy
import authentication.UserAuthenticationInfo
import com.obnomex.feature.form.domain.model.item.field.ValueField
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import consentmapper.ConsentTypeMapper
import formfields.FieldFilters
import fr.m6.m6replay.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscription
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscriptionCode
import fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.UpdateNewsletterSubscriptionsUseCase
import fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase
import io.reactivex.Completable
import fr.m6.m6replay.common.usecase.UseCase

class SaveFieldsUseCase(
    private val connectedAuthenticationStrategy: AuthenticationStrategy,
    private val updateProfileDataUseCase: UpdateProfileDataUseCase,
    private val updateAccountConsentUseCase: UpdateAccountConsentUseCase,
    private val updateProfileFieldsUseCase: UpdateProfileFieldsUseCase,
    private val updateNewsletterSubscriptionsUseCase: UpdateNewsletterSubscriptionsUseCase,
    private val updatePushNotificationUseCase: UpdatePushNotificationUseCase
) : UseCase<SaveFieldsUseCase.Param, Completable> {
    data class Param(
        val fields: List<ValueField<*>>
    )

    override fun execute(param: Param): Completable {
        /**
         * An empty list returns a completed Completable without calling any filter, repository or
         * use case.
         */
        if (param.fields.isEmpty()) {
            return Completable.complete()
        }

        val profileFields = FieldFilters.getProfileFields(param.fields)
        val saveProfileFields = if (profileFields.isEmpty()) {
            Completable.complete()
        } else {
            // This runs while execute builds the chain, not on subscription. Because
            // allowEmptyProfile is false, it throws IllegalStateException from execute itself when
            // no account profile is loaded.
            val profile = updateProfileFieldsUseCase.execute(
                UpdateProfileFieldsUseCase.Param(
                    fields = profileFields,
                    allowEmptyProfile = false
                )
            )
            val saveProfile = updateProfileDataUseCase.execute(profile)
            // The account emitted by the Single is dropped, so only its success or error reaches
            // the merged result.
            Completable.fromSingle(saveProfile)
        }

        val accountFields = FieldFilters.getAccountConsentFields(param.fields)
        val saveAccountConsent = if (accountFields.isEmpty()) {
            Completable.complete()
        } else {
            val authenticationInfo = connectedAuthenticationStrategy.authenticationInfo
            // Consent is only sent for a logged-in user. Otherwise this step completes at once
            // without sending anything.
            if (authenticationInfo is UserAuthenticationInfo) {
                // Each consent field becomes one ConsentDetails marked EXPLICIT, with its type
                // mapped through ConsentTypeMapper.
                val accountConsent = AccountConsent(
                    accountFields.map { field ->
                        ConsentDetails(
                            ConsentTypeMapper.map(field.consentType),
                            field.isAccepted,
                            ConsentDetails.Form.EXPLICIT
                        )
                    }
                )
                updateAccountConsentUseCase.updateAccountConsent(
                    UpdateAccountConsentUseCase.Params(
                        authenticationInfo,
                        accountConsent
                    )
                )
            } else {
                Completable.complete()
            }
        }

        val newsletterSubscriptions = FieldFilters.getNewsletterSwitchFields(param.fields)
        val saveNewsletterSubscriptions = if (newsletterSubscriptions.isEmpty()) {
            Completable.complete()
        } else {
            // A subscriptionCode that matches no NewsletterSubscriptionCode value throws
            // IllegalArgumentException from execute, before any Completable is returned.
            val subscriptions = newsletterSubscriptions.map { field ->
                val code =
                    NewsletterSubscriptionCode.values().firstOrNull { it.value == field.subscriptionCode }
                        ?: throw IllegalArgumentException("unknown subscription code : ${field.subscriptionCode}")
                // When the field's value is null, its defaultValue is sent instead.
                NewsletterSubscription(
                    code,
                    field.value ?: field.defaultValue
                )
            }
            updateNewsletterSubscriptionsUseCase.execute(subscriptions)
        }

        /**
         * Only the first notification switch field is used. If there is none, or its value is
         * null, this step completes at once.
         */
        val savePushNotification = FieldFilters.getNotificationSwitchFields(param.fields)
            .firstOrNull()
            ?.value
            ?.let { updatePushNotificationUseCase.execute(it) }
            ?: Completable.complete()

        /**
         * Merge subscribes to all four steps together rather than in order. It completes once
         * every step has completed, and it errors as soon as any one of them errors.
         */
        return Completable.merge(
            listOf(
                saveProfileFields,
                saveAccountConsent,
                saveNewsletterSubscriptions,
                savePushNotification
            )
        )
    }

}
