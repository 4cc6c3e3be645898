/*
 * Builds PushNotificationManagementViewModel for Toothpick. It fetches the aliased user manager
 * and the resource provider from the given scope, by type alone, and passes them to the
 * constructor in order.
 */
package com.obnomex.feature.pushnotification.presentation

import fr.m6.m6replay.user.UserManager2 as UserManager
import resource.PushNotificationManagementResourceProvider
import toothpick.Factory
import toothpick.Scope

class PushNotificationManagementViewModel__Factory : Factory<PushNotificationManagementViewModel> {

    /**
     * The constructor reads the connection state immediately, so the initial UI state is already
     * decided when createInstance returns.
     */
    override fun createInstance(scope: Scope): PushNotificationManagementViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(UserManager::class.java) as UserManager
        val param2 = targetScope.getInstance(PushNotificationManagementResourceProvider::class.java) as PushNotificationManagementResourceProvider
        return PushNotificationManagementViewModel(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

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
