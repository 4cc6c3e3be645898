/*
 * Toothpick factory for SaveToFileUseCase that resolves its OkHttpClient from the scope it is
 * given.
 */
package com.obnomex.component.bundle.domain.usecase

import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class SaveToFileUseCase__Factory : Factory<SaveToFileUseCase> {
	override fun createInstance(scope: Scope): SaveToFileUseCase {
		val target = getTargetScope(scope)
		// The client comes from the scope passed in, since getTargetScope returns that scope
		// unchanged.
		val param1 = target.getInstance(OkHttpClient::class.java)
		return SaveToFileUseCase(param1)
	}

	/**
	 * Each annotation flag returns false: the class declares no scope, singleton or releasable
	 * annotation.
	 */
	override fun hasScopeAnnotation(): Boolean {
		

		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		

		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		

		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		

		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		

		return false
	}
}
