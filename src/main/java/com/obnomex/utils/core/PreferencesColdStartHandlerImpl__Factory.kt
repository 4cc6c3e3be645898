/*
 * A Toothpick factory that builds PreferencesColdStartHandlerImpl in whichever scope asks for it,
 * taking the Context from that scope. Every annotation query returns false, so instances are
 * neither singletons nor tied to a scope, and each request creates a new one.
 */
package com.obnomex.utils.core

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PreferencesColdStartHandlerImpl__Factory : Factory<PreferencesColdStartHandlerImpl> {
    override fun getTargetScope(scope: Scope): Scope {
        // Returns the requesting scope unchanged, because the class carries no scope annotation.
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): PreferencesColdStartHandlerImpl {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java) as Context
        return PreferencesColdStartHandlerImpl(context)
    }
}
