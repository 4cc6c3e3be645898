/*
 * Creates a DefaultDeepLinkParamSanitizer for Toothpick from whatever List is bound in the given
 * scope. No scope or singleton flags are set, so each createInstance call builds a new instance.
 */
package com.obnomex.component.deeplink.matcher

import com.obnomex.component.deeplink.matcher.DeepLinkParamSanitizer

import toothpick.Factory
import toothpick.Scope

internal class DefaultDeepLinkParamSanitizer__Factory() : Factory<DefaultDeepLinkParamSanitizer> {
	override fun getTargetScope(scope:Scope): Scope {
		return scope
	}

	override fun createInstance(scope:Scope):DefaultDeepLinkParamSanitizer {
		 val targetScope = getTargetScope(scope)
		 // The lookup uses the raw List class because generic types are erased, so this cast does
		 // not check the element type.
		 val param1 = targetScope.getInstance(List::class.java) as List<DeepLinkParamSanitizer.Configuration>
		return DefaultDeepLinkParamSanitizer(param1)
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
