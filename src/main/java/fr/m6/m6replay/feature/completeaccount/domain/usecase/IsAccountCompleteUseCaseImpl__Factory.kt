/*
 * Toothpick factory for IsAccountCompleteUseCaseImpl. It fetches a GigyaUserManager and a
 * CompleteAccountFormRepository from the scope and hands them to the constructor.
 */
package fr.m6.m6replay.feature.completeaccount.domain.usecase

import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository
import fr.m6.m6replay.user.GigyaUserManager
import toothpick.Factory
import toothpick.Scope

class IsAccountCompleteUseCaseImpl__Factory : Factory<IsAccountCompleteUseCaseImpl> {

	override fun createInstance(scope: Scope): IsAccountCompleteUseCaseImpl {
		val targetScope = getTargetScope(scope)
		// Each looked-up dependency is cast to its expected type. The scope comes from
		// getTargetScope, which returns the caller's scope unchanged.
		return IsAccountCompleteUseCaseImpl(
			targetScope.getInstance(GigyaUserManager::class.java) as GigyaUserManager,
			targetScope.getInstance(CompleteAccountFormRepository::class.java) as CompleteAccountFormRepository
		)
	}


	
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	

	/**
	 * Because no scope, singleton or releasable annotation is reported, each call to
	 * createInstance returns a new use case.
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
