/*
 * Toothpick factory that builds SearchGetBlockItemsUseCase from a LayoutSearchServer and a
 * NavigationContextSupplier, both looked up by class alone in the scope passed in. Every scope,
 * singleton and releasable flag is false and the target scope is left as given, so Toothpick
 * treats the use case as unscoped.
 */
package com.obnomex.feature.search.domain

import toothpick.Factory
import toothpick.Scope

class SearchGetBlockItemsUseCase__Factory : Factory<SearchGetBlockItemsUseCase> {

	override fun createInstance(scope: Scope): SearchGetBlockItemsUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(com.obnomex.feature.search.data.LayoutSearchServer::class.java) as com.obnomex.feature.search.data.LayoutSearchServer
		val param2 = targetScope.getInstance(navigation.NavigationContextSupplier::class.java) as navigation.NavigationContextSupplier
		return SearchGetBlockItemsUseCase(param1, param2)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasScopeAnnotation(): Boolean {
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

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
