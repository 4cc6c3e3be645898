/*
 * Toothpick factory that resolves IconsHelper from the scope it is given and passes it to a new
 * TouchErrorControl.
 */
package com.obnomex.feature.player.presentation.mobile.control.error

import com.obnomex.tornado.drawable.IconsHelper
import toothpick.Factory
import toothpick.Scope

class TouchErrorControl__Factory : Factory<TouchErrorControl> {
    override fun createInstance(scope: Scope): TouchErrorControl {
        val targetScope = getTargetScope(scope)
        val iconsHelper = targetScope.getInstance(IconsHelper::class.java) as IconsHelper
        return TouchErrorControl(iconsHelper)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five annotation checks return false, so the control is neither scoped nor a singleton,
     * and each createInstance call builds a fresh instance.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
