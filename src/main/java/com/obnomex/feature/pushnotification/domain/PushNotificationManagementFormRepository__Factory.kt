/*
 * Builds PushNotificationManagementFormRepository for Toothpick. createInstance resolves the form
 * factory and the value-fields use case from the scope it is given, casts each one, and passes
 * them in constructor order.
 */
package com.obnomex.feature.pushnotification.domain

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import qu.PushNotificationManagementFormFactory
import toothpick.Factory
import toothpick.Scope

class PushNotificationManagementFormRepository__Factory : Factory<PushNotificationManagementFormRepository> {

    override fun createInstance(scope: Scope): PushNotificationManagementFormRepository {
        val targetScope = getTargetScope(scope)
        // The lookups use type alone, with no qualifier name. The arguments must keep the
        // constructor's order.
        val param1 = targetScope.getInstance(PushNotificationManagementFormFactory::class.java) as PushNotificationManagementFormFactory
        val param2 = targetScope.getInstance(LoadFormValueFieldsUseCase::class.java) as LoadFormValueFieldsUseCase
        return PushNotificationManagementFormRepository(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags return false, so this binding declares no scope, singleton or releasable
     * annotation for the repository or for its provider.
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
