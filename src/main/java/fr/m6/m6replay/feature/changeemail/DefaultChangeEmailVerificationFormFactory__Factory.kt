/*
 * Toothpick factory that builds a DefaultChangeEmailVerificationFormFactory by resolving its four
 * dependencies from the given scope and passing them to the constructor. The target scope is the
 * scope passed in, and every annotation query returns false, so the factory declares no scope or
 * singleton binding and each createInstance call builds a new instance.
 */
package fr.m6.m6replay.feature.changeemail

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.form.data.AccountResourceProvider
import com.obnomex.feature.form.data.FormStorageInfo
import app.consent2.ChangeEmailResourceProvider
import toothpick.Factory
import toothpick.Scope

class DefaultChangeEmailVerificationFormFactory__Factory : Factory<DefaultChangeEmailVerificationFormFactory> {

	override fun createInstance(scope: Scope): DefaultChangeEmailVerificationFormFactory {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(AccountResourceProvider::class.java) as AccountResourceProvider
		val param2 = targetScope.getInstance(FormStorageInfo::class.java) as FormStorageInfo
		val param3 = targetScope.getInstance(ChangeEmailResourceProvider::class.java) as ChangeEmailResourceProvider
		val param4 = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
		// The argument order must match the constructor's parameter order: account resources,
		// storage info, change-email resources, then tagging plan.
		return DefaultChangeEmailVerificationFormFactory(param1, param2, param3, param4)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}
}
