/*
 * Toothpick factory that creates a DefaultNewsletterResourceProvider: createInstance takes the
 * scope from getTargetScope, fetches a Context from it and passes that Context to the constructor.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.presentation

import toothpick.Factory
import toothpick.Scope

class DefaultNewsletterResourceProvider__Factory : Factory<com.obnomex.shared.common.feature.newslettersubscriptions.presentation.DefaultNewsletterResourceProvider> {
    override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.newslettersubscriptions.presentation.DefaultNewsletterResourceProvider {
        val targetScope = getTargetScope(scope)
        // Because getTargetScope returns its argument, the Context comes from the same scope the
        // instance was requested in.
        val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
        return com.obnomex.shared.common.feature.newslettersubscriptions.presentation.DefaultNewsletterResourceProvider(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags return false, which tells Toothpick the class carries no scope, singleton or
     * releasable annotation.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
