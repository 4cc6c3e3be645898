/*
 * Builds DefaultClockRepository for the Toothpick injector. createInstance resolves TimeRepository
 * from the root scope and passes it to the constructor. The flags report a scoped singleton that
 * is not releasable.
 */
package app.timing

import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

class DefaultClockRepository__Factory : Factory<DefaultClockRepository> {
    override fun getTargetScope(scope: Scope): Scope = scope.rootScope

    override fun createInstance(scope: Scope): DefaultClockRepository {
        val targetScope = getTargetScope(scope)
        // The TimeRepository is always resolved from the root scope, whichever child scope made
        // the request.
        return DefaultClockRepository(targetScope.getInstance(TimeRepository::class.java))
    }

    override fun hasScopeAnnotation(): Boolean = true

    override fun hasSingletonAnnotation(): Boolean = true

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
