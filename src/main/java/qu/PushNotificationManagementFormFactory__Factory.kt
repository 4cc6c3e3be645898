/*
 * Toothpick factory for PushNotificationManagementFormFactory: it takes the
 * CommunicationsResourceProvider from the given scope and passes it to the constructor.
 */
package qu

import communications.CommunicationsResourceProvider
import toothpick.Factory
import toothpick.Scope

class PushNotificationManagementFormFactory__Factory : Factory<PushNotificationManagementFormFactory> {
    override fun createInstance(scope: Scope): PushNotificationManagementFormFactory {
        // The target scope is the given scope itself, so the provider is looked up there.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(CommunicationsResourceProvider::class.java) as CommunicationsResourceProvider
        return PushNotificationManagementFormFactory(param1)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags report false: the class carries no scope, singleton, releasable or provides
     * annotation.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
