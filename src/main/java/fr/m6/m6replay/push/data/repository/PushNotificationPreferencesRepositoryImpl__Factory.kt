/*
 * Toothpick factory creating a new PushNotificationPreferencesRepositoryImpl per createInstance
 * call with the Context found in the given scope; since no singleton or scope annotation is
 * reported, instances are not cached.
 */
package fr.m6.m6replay.push.data.repository

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PushNotificationPreferencesRepositoryImpl__Factory : Factory<PushNotificationPreferencesRepositoryImpl> {

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): PushNotificationPreferencesRepositoryImpl {
        val targetScope = getTargetScope(scope)
        // Resolved from the caller's scope because getTargetScope returns it unchanged.
        val param1 = targetScope.getInstance(Context::class.java)

        return PushNotificationPreferencesRepositoryImpl(param1)
    }
}
