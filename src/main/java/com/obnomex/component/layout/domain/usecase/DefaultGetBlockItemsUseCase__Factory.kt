/*
 * Builds DefaultGetBlockItemsUseCase for Toothpick in the scope that requests it, and takes its
 * GetBlockUseCase from that same scope.
 */
package com.obnomex.component.layout.domain.usecase

import toothpick.Factory
import toothpick.Scope

class DefaultGetBlockItemsUseCase__Factory : Factory<DefaultGetBlockItemsUseCase> {
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * Makes a new instance on each call, and GetBlockUseCase is looked up wherever getTargetScope
	 * points.
	 */
	override fun createInstance(scope: Scope): DefaultGetBlockItemsUseCase {
		val targetScope = getTargetScope(scope)
		val getBlockUseCase: GetBlockUseCase = targetScope.getInstance(com.obnomex.component.layout.domain.usecase.GetBlockUseCase::class.java)
		return DefaultGetBlockItemsUseCase(getBlockUseCase)
	}

	/**
	 * These flags all return false, so Toothpick treats the class as unscoped and does not cache
	 * it.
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
