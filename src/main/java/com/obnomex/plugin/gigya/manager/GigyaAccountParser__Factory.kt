package com.obnomex.plugin.gigya.manager

import toothpick.Factory
import toothpick.Scope

/**
 * Prebound Factory for com.obnomex.plugin.gigya.manager.GigyaAccountParser
 * This Factory is intended to be used by Toothpick internals only.
 * Using this Factory elsewhere will prevent the instantiation of objects in a Scope, and prevent Toothpick's injection.
 */
class GigyaAccountParser__Factory : Factory<GigyaAccountParser> {

	/**
	 * There is no scope or singleton annotation, so each request gets a new parser in the
	 * requesting scope, with its own list adapter.
	 */
	override fun hasScopeAnnotation() = false

	override fun hasProvidesSingletonAnnotation() = false

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasSingletonAnnotation() = false

	override fun hasProvidesReleasableAnnotation() = false

	override fun hasReleasableAnnotation() = false

	override fun createInstance(scope: Scope): GigyaAccountParser{

		return GigyaAccountParser()
	}
}
