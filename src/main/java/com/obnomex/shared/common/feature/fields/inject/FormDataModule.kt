/*
 * Toothpick module holding a Provider that merges four value-field repositories into one
 * ValueFieldsRepositoryCollection. The provider exposes it as repository.Repository, imported here
 * under the alias ValueFieldsRepository. The module body registers no bindings itself; the
 * provider's dependencies are constructor-injected and only combined when get() runs.
 */
package com.obnomex.shared.common.feature.fields.inject

import com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository
import com.obnomex.feature.consent.account.data.repository.AccountConsentValueFieldsRepository
import com.obnomex.feature.pushnotification.data.PushNotificationValueFieldsRepository
import com.obnomex.shared.common.feature.newslettersubscriptions.data.repository.NewsletterValueFieldsRepository
import repository.Repository as ValueFieldsRepository
import form.ValueFieldsRepositoryCollection
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class FormDataModule : Module() {

    class ValueFieldsRepositoryCollectionProvider @Inject constructor(
            val newsletterValueFieldsRepository: NewsletterValueFieldsRepository,
            val pushNotificationValueFieldsRepository: PushNotificationValueFieldsRepository,
            val profileValueFieldsRepository: DefaultProfileFieldsRepository,
            val accountConsentValueFieldsRepository: AccountConsentValueFieldsRepository
    ) : Provider<ValueFieldsRepository> {

        /**
         * Each call constructs a new collection object, but the four repositories inside are the
         * same instances every time, since they come from the provider's fields rather than a
         * fresh lookup.
         */
        override fun get(): ValueFieldsRepository {
            return ValueFieldsRepositoryCollection(
                    newsletterValueFieldsRepository,
                    pushNotificationValueFieldsRepository,
                    profileValueFieldsRepository,
                    accountConsentValueFieldsRepository,
            )
        }
    }
}
