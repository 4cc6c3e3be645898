/*
 * Toothpick factory that builds StartApplicationPlayStoreActivityUseCase with its no-argument
 * constructor and tells the injector how the class is annotated.
 */
package com.obnomex.utils.playstore

import toothpick.Factory
import toothpick.Scope

class StartApplicationPlayStoreActivityUseCase__Factory : Factory<StartApplicationPlayStoreActivityUseCase> {

    override fun getTargetScope(scope: Scope): Scope {
        // Targets the root scope, in line with the class's @Singleton annotation.
        return scope.rootScope
    }

    override fun createInstance(scope: Scope): StartApplicationPlayStoreActivityUseCase {
        return StartApplicationPlayStoreActivityUseCase()
    }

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
        // Both the scope and singleton flags are true, while the provides and releasable flags
        // stay false.
        return true
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

}
