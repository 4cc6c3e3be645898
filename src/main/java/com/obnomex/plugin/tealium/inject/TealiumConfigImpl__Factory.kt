/*
 * Toothpick factory for TealiumConfigImpl. createInstance takes the constructor's dependencies
 * from the scope chosen by getTargetScope and builds a new instance with them. All five annotation
 * checks return false, because the class has no scope, singleton or releasable annotation.
 */
package com.obnomex.plugin.tealium.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope
import config.Config

public class TealiumConfigImpl__Factory : Factory<TealiumConfigImpl> {

	override fun createInstance(scope: Scope): TealiumConfigImpl {
		val targetScope = getTargetScope(scope)
		// Arguments are fetched in the constructor's parameter order, Config first and then
		// Context.
		val param1 = targetScope.getInstance(Config::class.java)
		val param2 = targetScope.getInstance(Context::class.java)
		return TealiumConfigImpl(param1, param2)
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
