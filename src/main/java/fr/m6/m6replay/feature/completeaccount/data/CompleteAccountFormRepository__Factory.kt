/*
 * Toothpick factory for CompleteAccountFormRepository. createInstance resolves the form factory
 * and the value-loading use case from the target scope and passes them to the constructor in its
 * declared order.
 */
package fr.m6.m6replay.feature.completeaccount.data

import bootstrap.CompleteAccountFormFactory
import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import toothpick.Factory
import toothpick.Scope

class CompleteAccountFormRepository__Factory : Factory<CompleteAccountFormRepository> {

	override fun createInstance(scope: Scope): CompleteAccountFormRepository {
		// getTargetScope returns the given scope unchanged, so both dependencies are looked up in
		// the caller's scope.
		val targetScope = getTargetScope(scope)
		return CompleteAccountFormRepository(
			targetScope.getInstance(CompleteAccountFormFactory::class.java) as CompleteAccountFormFactory,
			targetScope.getInstance(LoadFormValueFieldsUseCase::class.java) as LoadFormValueFieldsUseCase
		)
	}


	
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	

	/**
	 * All five annotation flags are false, so no scope or singleton caching applies and each
	 * createInstance call builds a new repository.
	 */
	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

}
