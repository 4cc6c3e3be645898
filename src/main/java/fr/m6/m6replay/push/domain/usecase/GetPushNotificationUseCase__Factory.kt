/*
 * Toothpick factory that creates a new GetPushNotificationUseCase per call, injecting whatever
 * PushNotificationPreferencesRepository the given scope binds; all annotation flags are false, so
 * nothing is cached or tied to a scope.
 */
package fr.m6.m6replay.push.domain.usecase

import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import toothpick.Factory
import toothpick.Scope

class GetPushNotificationUseCase__Factory : Factory<GetPushNotificationUseCase> {

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    /**
     * Returns the scope unchanged, so dependencies come from the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): GetPushNotificationUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(PushNotificationPreferencesRepository::class.java)

        return GetPushNotificationUseCase(param1)
    }
}
