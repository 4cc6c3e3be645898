/*
 * Creates SidePictureTemplateBinder instances for Toothpick. The binder has no constructor
 * parameters, so createInstance ignores the scope and builds the binder directly. Every annotation
 * flag returns false, and getTargetScope returns the scope it is given.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import toothpick.Factory
import toothpick.Scope

class SidePictureTemplateBinder__Factory : Factory<SidePictureTemplateBinder> {

    override fun createInstance(scope: Scope): SidePictureTemplateBinder {
        return SidePictureTemplateBinder()
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
