/*
 * Toothpick factory for BootstrapOkHttpClientProvider. createInstance pulls a UserAgentInterceptor
 * and a CommonHeadersInterceptor from the scope given by getTargetScope, the passed scope itself,
 * and passes them in constructor order. All five annotation checks return false, because the
 * provider class has no scope, singleton or releasable annotation.
 */
package com.obnomex.shared.common.common.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import toothpick.Factory
import toothpick.Scope

public class BootstrapOkHttpClientProvider__Factory : Factory<BootstrapOkHttpClientProvider> {

	override fun createInstance(scope: Scope): BootstrapOkHttpClientProvider {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(UserAgentInterceptor::class.java)
		val param2 = targetScope.getInstance(CommonHeadersInterceptor::class.java)
		return BootstrapOkHttpClientProvider(param1, param2)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return  false 
	}

	override fun hasSingletonAnnotation(): Boolean {
		return  false 
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return  false 
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return  false 
	}

	override fun hasScopeAnnotation(): Boolean {
		return  false 
	}
}
