/*
 * Toothpick factory that builds a fresh AirshipPushSolution on each createInstance call, resolving
 * its Context from the scope it is given; every annotation flag is false, so no singleton or scope
 * binding applies.
 */
package fr.m6.m6replay.push.airship

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AirshipPushSolution__Factory : Factory<AirshipPushSolution> {

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): AirshipPushSolution {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(Context::class.java)

        return AirshipPushSolution(param1)
    }
}
