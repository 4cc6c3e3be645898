/*
 * Toothpick factory that builds AndroidConnectivityChecker from the scope's Context; because no
 * singleton or scope annotation is declared, Toothpick treats the class as unscoped.
 */
package fr.m6.m6replay.manager

import toothpick.Factory
import toothpick.Scope

class AndroidConnectivityChecker__Factory : Factory<fr.m6.m6replay.manager.AndroidConnectivityChecker> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.manager.AndroidConnectivityChecker {
        val current = this
        val targetScope = current.getTargetScope(scope)
        // Each construction registers a new system network callback and starts an empty listener
        // set inside the checker's init block.
        return fr.m6.m6replay.manager.AndroidConnectivityChecker(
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
