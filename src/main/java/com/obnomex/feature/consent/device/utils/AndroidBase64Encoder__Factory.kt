/*
 * Toothpick factory for AndroidBase64Encoder, which needs nothing from the scope. Every
 * createInstance call returns a new encoder. Creation happens in whichever scope asks. The false
 * flags report that the class has no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.consent.device.utils

import toothpick.Factory
import toothpick.Scope

class AndroidBase64Encoder__Factory : Factory<AndroidBase64Encoder> {
    override fun createInstance(scope: Scope): AndroidBase64Encoder {
        return AndroidBase64Encoder()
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
