/*
 * Toothpick factory that builds a new PushNotificationValueFieldsRepository each time, looking up
 * PushNotificationPreferencesRepository in the given scope; that interface must be bound in the
 * scope or one of its parents for the lookup to succeed.
 */
package fr.m6.m6replay.push.data.repository

import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import toothpick.Factory
import toothpick.Scope

class PushNotificationValueFieldsRepository__Factory : Factory<PushNotificationValueFieldsRepository> {

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): PushNotificationValueFieldsRepository {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(PushNotificationPreferencesRepository::class.java)

        return PushNotificationValueFieldsRepository(param1)
    }
}
