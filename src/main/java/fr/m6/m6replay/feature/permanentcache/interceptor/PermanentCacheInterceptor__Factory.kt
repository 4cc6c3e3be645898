/*
 * A Toothpick factory that builds a new PermanentCacheInterceptor, taking its
 * PermanentCacheRepository from the scope it is given. Every annotation flag returns false, so
 * Toothpick applies no scoping, singleton or release handling to the result.
 */
package fr.m6.m6replay.feature.permanentcache.interceptor

import fr.m6.m6replay.feature.permanentcache.repository.PermanentCacheRepository
import toothpick.Factory
import toothpick.Scope

class PermanentCacheInterceptor__Factory : Factory<PermanentCacheInterceptor> {

	override fun createInstance(scope: Scope): PermanentCacheInterceptor {
		// The target scope is simply the scope passed in, so the repository is resolved from the
		// caller's scope.
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(PermanentCacheRepository::class.java) as PermanentCacheRepository
		return PermanentCacheInterceptor(param1)
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}
}
