/*
 * Toothpick factory that builds TcfVendorsViewModel by fetching its three constructor dependencies
 * from the given scope, in constructor order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.TcfStateManager
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfVendorsResourceManager
import toothpick.Factory
import toothpick.Scope

class TcfVendorsViewModel__Factory : Factory<TcfVendorsViewModel> {
	override fun createInstance(scope: Scope): TcfVendorsViewModel {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(TcfVendorsResourceManager::class.java)
		val param2 = targetScope.getInstance(TcfStateManager::class.java)
		val param3 = targetScope.getInstance(TcfTaggingPlan::class.java)
		return TcfVendorsViewModel(param1, param2, param3)
	}

	override fun getTargetScope(scope: Scope): Scope {
		// The target scope is the caller's own scope, so dependencies resolve from wherever
		// injection was requested.
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	/**
	 * With every annotation flag false, Toothpick treats the class as unscoped and calls
	 * createInstance on each injection, giving a new ViewModel each time.
	 */
	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}
}
