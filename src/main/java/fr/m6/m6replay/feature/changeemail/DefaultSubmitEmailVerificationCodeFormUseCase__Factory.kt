/*
 * Toothpick factory for DefaultSubmitEmailVerificationCodeFormUseCase. createInstance resolves the
 * repository, save-fields use case, throwable mapper and tagging plan from the given scope and
 * passes them to the constructor in that order. Because the target scope is the incoming scope and
 * every annotation flag is false, no scope or singleton binding is declared and each call builds a
 * fresh use case.
 */
package fr.m6.m6replay.feature.changeemail

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import app.form.ActionSource as EmailVerificationRepository
import toothpick.Factory
import toothpick.Scope

class DefaultSubmitEmailVerificationCodeFormUseCase__Factory : Factory<DefaultSubmitEmailVerificationCodeFormUseCase> {

	override fun createInstance(scope: Scope): DefaultSubmitEmailVerificationCodeFormUseCase {
		val targetScope = getTargetScope(scope)
		// EmailVerificationRepository is an import alias for ActionSource, so the instance is
		// looked up under that class.
		val param1 = targetScope.getInstance(EmailVerificationRepository::class.java) as EmailVerificationRepository
		val param2 = targetScope.getInstance(SaveFieldsUseCase::class.java) as SaveFieldsUseCase
		val param3 = targetScope.getInstance(ThrowableMapper::class.java) as ThrowableMapper
		val param4 = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
		return DefaultSubmitEmailVerificationCodeFormUseCase(param1, param2, param3, param4)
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
