/*
 * Toothpick factory that builds AndroidConnectivityTypeProvider with the Context resolved from the
 * requesting scope, and reports no scope, singleton or releasable annotations.
 */
package fr.m6.m6replay.manager

import toothpick.Factory
import toothpick.Scope

class AndroidConnectivityTypeProvider__Factory : Factory<fr.m6.m6replay.manager.AndroidConnectivityTypeProvider> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.manager.AndroidConnectivityTypeProvider {
        val current = this
        // Going through getTargetScope keeps the Context lookup in the scope that method chooses,
        // which here is the one passed in.
        val targetScope = current.getTargetScope(scope)
        return fr.m6.m6replay.manager.AndroidConnectivityTypeProvider(
            targetScope.getInstance(android.content.Context::class.java) /* context */
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
