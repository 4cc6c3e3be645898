/*
 * Toothpick factory that builds AndroidBase64Decoder, which needs nothing from the scope. Every
 * createInstance call returns a fresh object. getTargetScope hands back the scope it is given. The
 * false flags tell Toothpick that the class has no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.consent.device.utils

import toothpick.Factory
import toothpick.Scope

class AndroidBase64Decoder__Factory : Factory<AndroidBase64Decoder> {
    override fun createInstance(scope: Scope): AndroidBase64Decoder {
        return AndroidBase64Decoder()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
