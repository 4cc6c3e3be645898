/*
 * Builds AlertModelFactory for the Toothpick injector by fetching the resource manager from the
 * requesting scope and calling the constructor. Every annotation flag is false, so the factory
 * binds to no scope and is not a singleton, and each request yields a new instance.
 */
package com.obnomex.component.layout.presentation

import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager

import toothpick.Factory
import toothpick.Scope

class AlertModelFactory__Factory : Factory<AlertModelFactory> {
    override fun createInstance(scope: Scope): AlertModelFactory {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(EntityLayoutResourceManager::class.java)
        return AlertModelFactory(param1)
    }

    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
