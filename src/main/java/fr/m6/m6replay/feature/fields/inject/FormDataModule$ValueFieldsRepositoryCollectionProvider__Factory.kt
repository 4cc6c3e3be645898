/*
 * Toothpick factory for FormDataModule's nested ValueFieldsRepositoryCollectionProvider, which
 * FormDataModule uses as the provider class for the Repository binding. createInstance looks up
 * the four value-field repositories in the scope it is handed, because getTargetScope returns that
 * scope unchanged. It passes them positionally to the provider's constructor. Every annotation
 * flag is false, so any caching of the resulting Repository depends on the binding's
 * providesSingleton.
 */
package fr.m6.m6replay.feature.fields.inject

import toothpick.Factory
import toothpick.Scope

class `FormDataModule$ValueFieldsRepositoryCollectionProvider__Factory` : Factory<fr.m6.m6replay.feature.fields.inject.FormDataModule.ValueFieldsRepositoryCollectionProvider> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.fields.inject.FormDataModule.ValueFieldsRepositoryCollectionProvider {
    val targetScope = getTargetScope(scope)
    // The four lookups follow the provider's constructor order, and the provider's get passes the
    // same order on to CompositeRepository.
    val param1 = targetScope.getInstance(fr.m6.m6replay.feature.newslettersubscriptions.data.repository.NewsletterValueFieldsRepository::class.java) as fr.m6.m6replay.feature.newslettersubscriptions.data.repository.NewsletterValueFieldsRepository
    val param2 = targetScope.getInstance(fr.m6.m6replay.push.data.repository.PushNotificationValueFieldsRepository::class.java) as fr.m6.m6replay.push.data.repository.PushNotificationValueFieldsRepository
    val param3 = targetScope.getInstance(com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository::class.java) as com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository
    val param4 = targetScope.getInstance(com.obnomex.feature.consent.account.data.repository.AccountConsentValueFieldsRepository::class.java) as com.obnomex.feature.consent.account.data.repository.AccountConsentValueFieldsRepository
    return fr.m6.m6replay.feature.fields.inject.FormDataModule.ValueFieldsRepositoryCollectionProvider(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
