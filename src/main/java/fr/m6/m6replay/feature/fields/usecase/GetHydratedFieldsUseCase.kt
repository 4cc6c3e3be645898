/*
 * Declares a UseCase whose constructor takes the connected authentication strategy plus the
 * account consent, newsletter subscription and hydrated profile field use cases, and keeps all
 * four as private properties.
 */
package fr.m6.m6replay.feature.fields.usecase

import fr.m6.m6replay.feature.authentication.ConnectedAuthenticationStrategy
import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.GetNewsletterSubscriptionsUseCase
import fr.m6.m6replay.common.usecase.UseCase

class GetHydratedFieldsUseCase (
    private val connectedAuthenticationStrategy: ConnectedAuthenticationStrategy,
    private val getAccountConsentUseCase : GetAccountConsentUseCase,
    private val getNewsletterSubscriptionsUseCase : GetNewsletterSubscriptionsUseCase,
    private val getHydratedProfileFieldsUseCase: GetHydratedProfileFieldsUseCase
) : UseCase {

}
