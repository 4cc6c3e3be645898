/*
 * Toothpick factory for DefaultOkHttpClientProvider. createInstance resolves all six constructor
 * dependencies from the scope returned by getTargetScope, the passed scope itself, and calls the
 * constructor with them. The five annotation checks return false, because the provider class is
 * declared without scope, singleton or releasable annotations.
 */
package com.obnomex.shared.common.common.inject

import android.content.Context
import com.obnomex.component.jwt.interceptor.JwtHeadersInterceptor
import com.obnomex.shared.common.feature.permanentcache.interceptor.PermanentCacheInterceptor
import com.obnomex.utils.network.useragent.UserAgentInterceptor
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

public class DefaultOkHttpClientProvider__Factory : Factory<DefaultOkHttpClientProvider> {

	override fun createInstance(scope: Scope): DefaultOkHttpClientProvider {
		val targetScope = getTargetScope(scope)
		// Lookups follow the constructor order: Context, UserAgentInterceptor,
		// CommonHeadersInterceptor, JwtHeadersInterceptor, PermanentCacheInterceptor,
		// ClockRepository. Every parameter has a distinct type, so a swapped argument would not
		// compile.
		val param1 = targetScope.getInstance(Context::class.java)
		val param2 = targetScope.getInstance(UserAgentInterceptor::class.java)
		val param3 = targetScope.getInstance(CommonHeadersInterceptor::class.java)
		val param4 = targetScope.getInstance(JwtHeadersInterceptor::class.java)
		val param5 = targetScope.getInstance(PermanentCacheInterceptor::class.java)
		val param6 = targetScope.getInstance(ClockRepository::class.java)
		return DefaultOkHttpClientProvider(param1, param2, param3, param4, param5, param6)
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
