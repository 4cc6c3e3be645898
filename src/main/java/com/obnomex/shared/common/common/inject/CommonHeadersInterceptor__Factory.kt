/*
 * Toothpick factory for CommonHeadersInterceptor. Both constructor arguments are Strings, so each
 * is looked up in the passed scope under a name, and the interceptor is built from them in order.
 * All five annotation checks return false.
 */
package com.obnomex.shared.common.common.inject

import toothpick.Factory
import toothpick.Scope

public class CommonHeadersInterceptor__Factory : Factory<CommonHeadersInterceptor> {

	override fun createInstance(scope: Scope): CommonHeadersInterceptor {
		val targetScope = getTargetScope(scope)
		// The name is the fully qualified name of the qualifier annotation, so only a String bound
		// under that name fills customerName.
		val param1 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName")
		// Same named lookup under the VersionName qualifier, which fills versionName.
		val param2 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName")
		return CommonHeadersInterceptor(param1, param2)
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
