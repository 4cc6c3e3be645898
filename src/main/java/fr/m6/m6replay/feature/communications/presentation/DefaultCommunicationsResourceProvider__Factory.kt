/*
 * Toothpick factory that builds a DefaultCommunicationsResourceProvider by pulling a Context and a
 * Config from the scope it is given. Every annotation check returns false, so Toothpick treats
 * this binding as unscoped.
 */
package fr.m6.m6replay.feature.communications.presentation

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultCommunicationsResourceProvider__Factory : Factory<DefaultCommunicationsResourceProvider> {

	override fun createInstance(scope: Scope): DefaultCommunicationsResourceProvider {
		val targetScope = getTargetScope(scope)
		return DefaultCommunicationsResourceProvider(
			targetScope.getInstance(Context::class.java) as Context,
			targetScope.getInstance(Config::class.java) as Config
		)
	}


	
	/**
	 * Returns the caller's scope unchanged, so both dependencies are resolved from the scope where
	 * the injection was requested.
	 */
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

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

}
