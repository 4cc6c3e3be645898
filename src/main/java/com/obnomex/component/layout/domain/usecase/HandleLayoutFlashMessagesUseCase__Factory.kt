/*
 * Toothpick factory for the flash-message use case that always builds it in the root scope,
 * whatever scope requests it.
 */
package com.obnomex.component.layout.domain.usecase

import toothpick.Factory
import toothpick.Scope
import com.obnomex.component.flashmessage.FlashMessageConsumer

class HandleLayoutFlashMessagesUseCase__Factory : Factory<HandleLayoutFlashMessagesUseCase> {
	/**
	 * Because this returns the root scope, FlashMessageConsumer must be resolvable there, and a
	 * binding made only in a child scope is not seen.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope.rootScope
	}

	override fun createInstance(scope: Scope): HandleLayoutFlashMessagesUseCase {
		val targetScope = getTargetScope(scope)
		val flashMessageConsumer: FlashMessageConsumer = targetScope.getInstance(FlashMessageConsumer::class.java)
		return HandleLayoutFlashMessagesUseCase(flashMessageConsumer)
	}

	/**
	 * The scope and singleton flags are true, so Toothpick creates one instance and hands it back
	 * on later requests.
	 */
	override fun hasScopeAnnotation(): Boolean {
		return true
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return true
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

}
