/*
 * Toothpick factory that builds HomeActivityViewModel from Config, NavigationEventUseCase and
 * DeepLinkToNavigationRequestUseCase, all looked up in the given scope. The view model's
 * constructor is internal, so this factory can only call it from inside the same Kotlin module. No
 * annotation flag is set, so each request yields a separate view model instance.
 */
package com.obnomex.shared.common.feature.home.presentation.viewmodel

import config.Config
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import com.obnomex.shared.common.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import toothpick.Factory
import toothpick.Scope

class HomeActivityViewModel__Factory : Factory<HomeActivityViewModel> {

	override fun createInstance(scope: Scope): HomeActivityViewModel {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(Config::class.java)
		val param2 = targetScope.getInstance(NavigationEventUseCase::class.java)
		val param3 = targetScope.getInstance(DeepLinkToNavigationRequestUseCase::class.java)
		return HomeActivityViewModel(param1, param2, param3)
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
