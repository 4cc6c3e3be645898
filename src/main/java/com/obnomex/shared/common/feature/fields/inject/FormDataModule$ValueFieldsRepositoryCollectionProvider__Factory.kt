/*
 * Toothpick factory for the nested class FormDataModule.ValueFieldsRepositoryCollectionProvider,
 * whose JVM binary name with the dollar sign is why this class name is backticked. It fetches the
 * newsletter, push notification, default profile and account consent value-field repositories from
 * the given scope. Since no annotation flag is set, each request creates a new provider object,
 * while the collection itself is only built later, when get() is called.
 */
package com.obnomex.shared.common.feature.fields.inject

import com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository
import com.obnomex.feature.consent.account.data.repository.AccountConsentValueFieldsRepository
import com.obnomex.feature.pushnotification.data.PushNotificationValueFieldsRepository
import com.obnomex.shared.common.feature.newslettersubscriptions.data.repository.NewsletterValueFieldsRepository
import toothpick.Factory
import toothpick.Scope

class `FormDataModule$ValueFieldsRepositoryCollectionProvider__Factory` :
	Factory<FormDataModule.ValueFieldsRepositoryCollectionProvider> {

	override fun createInstance(scope: Scope): FormDataModule.ValueFieldsRepositoryCollectionProvider {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(NewsletterValueFieldsRepository::class.java)
		val param2 = targetScope.getInstance(PushNotificationValueFieldsRepository::class.java)
		val param3 = targetScope.getInstance(DefaultProfileFieldsRepository::class.java)
		val param4 = targetScope.getInstance(AccountConsentValueFieldsRepository::class.java)
		// The argument order must follow the constructor: newsletter, push notification, profile,
		// account consent. The four types differ, so a swapped order would not compile rather than
		// silently mixing repositories.
		return FormDataModule.ValueFieldsRepositoryCollectionProvider(param1, param2, param3, param4)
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
