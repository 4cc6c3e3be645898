/*
 * Creates GetBlockUseCase for Toothpick and resolves its LayoutRepository from the scope that asks
 * for it.
 */
package com.obnomex.component.layout.domain.usecase

import repository.LayoutRepository
import toothpick.Factory
import toothpick.Scope

class GetBlockUseCase__Factory : Factory<GetBlockUseCase> {
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * Each call yields a fresh use case; whether the repository is shared depends on how that
	 * scope binds LayoutRepository.
	 */
	override fun createInstance(scope: Scope): GetBlockUseCase {
		val targetScope = getTargetScope(scope)
		val repository: LayoutRepository = targetScope.getInstance(LayoutRepository::class.java)
		return GetBlockUseCase(repository)
	}

	/**
	 * Every flag is false, so the use case is unscoped and not retained.
	 */
	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

}
