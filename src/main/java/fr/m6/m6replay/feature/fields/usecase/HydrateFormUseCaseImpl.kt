/*
 * Fills a form's items with current values: profile fields from the stored profile, account
 * consent switches only for a connected user, and newsletter subscription and push notification
 * switches. Items are picked out of all groups by kind, each kind gets its own Completable pairing
 * a data source with a mapper built from those items, and the four are merged into the one
 * Completable returned.
 */
package fr.m6.m6replay.feature.fields.usecase

import accountconsent.AccountConsentFieldsMapper
import app.auth3.AuthenticationStrategy
import authentication.ConnectedAuthenticationInfo
import formhydration.HydrateFormUseCase
import formitems.getAccountConsentFields
import formitems.getNewsletterSubscriptionsFields
import formitems.getProfileFields
import formitems.getPushNotificationFields
import formmodel.Form
import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.GetNewsletterSubscriptionsUseCase
import fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase
import newsletter.NewsletterFieldsMapper
import pushnotification.NotificationFieldsMapper
import io.reactivex.Completable as ReactiveCompletable
import io.reactivex.internal.operators.completable.CompletableFromAction as ActionCompletable
import io.reactivex.internal.operators.completable.CompletableMergeIterable as CombinedCompletable
import io.reactivex.internal.operators.completable.CompletableEmpty as CompleteCompletable
import io.reactivex.internal.operators.completable.CompletableFromSingle as WrappedCompletable
import io.reactivex.internal.operators.single.SingleMap as MappedSingle

class HydrateFormUseCaseImpl(
private val connectedAuthenticationStrategy: AuthenticationStrategy,
private val getAccountConsentUseCase: GetAccountConsentUseCase,
private val getNewsletterSubscriptionsUseCase: GetNewsletterSubscriptionsUseCase,
private val getHydratedProfileFieldsUseCase: GetHydratedProfileFieldsUseCase,
private val getPushNotificationUseCase: GetPushNotificationUseCase,
) : HydrateFormUseCase {

override fun hydrate(form: Form): ReactiveCompletable {
    val fields = form.groups
    // Groups are flattened so each selector below sees every item, whatever its group.
    val itemFields = fields.flatMap { group -> group.items }
    val profileFields = itemFields.getProfileFields()
    val newsletterSwitchFields = itemFields.getNewsletterSubscriptionsFields()
    val consentSwitchFields = itemFields.getAccountConsentFields()
    val notificationSwitchFields = itemFields.getPushNotificationFields()

    // The merge subscribes to all four sources at once, so they can finish in any order; it
    // completes when all have completed and fails on the first error. The authentication check and
    // the newsletter and notification sources are obtained when hydrate runs, not at subscription.
    return CombinedCompletable(
        listOf<ReactiveCompletable>(
            // Hydrates all profile fields
            ActionCompletable {
                // Deferred until subscription; it returns at once for no profile fields but throws
                // when fields exist and no profile is found, which fails the merged Completable.
                getHydratedProfileFieldsUseCase.execute(GetHydratedProfileFieldsUseCase.Param(profileFields))
            },

            // Hydrates consent fields, only when connected
            connectedAuthenticationStrategy.getAuthenticationInfo().let { type ->
                when (type) {
                    is ConnectedAuthenticationInfo -> WrappedCompletable(
                        MappedSingle(
                            getAccountConsentUseCase.execute(type),
                            AccountConsentFieldsMapper(consentSwitchFields),
                        ),
                    )
                    else -> CompleteCompletable.INSTANCE
                }
            },

            // Hydrates newsletter subscription fields
            WrappedCompletable(
                MappedSingle(
                    getNewsletterSubscriptionsUseCase.execute(),
                    NewsletterFieldsMapper(newsletterSwitchFields),
                ),
            ),

            // Hydrates notification fields
            WrappedCompletable(
                MappedSingle(
                    getPushNotificationUseCase.repository.getPushNotifications(),
                    NotificationFieldsMapper(notificationSwitchFields),
                ),
            ),
        ),
    )
}
}
