/*
 * Toothpick factory that builds a ConfirmationResourceManager from the Context found in the scope
 * it is given. Every annotation flag is false, so the factory keeps no instance between requests.
 */
package confirmation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class ConfirmationResourceManager__Factory : Factory<ConfirmationResourceManager> {
    override fun createInstance(scope: Scope): ConfirmationResourceManager =
        ConfirmationResourceManager(getTargetScope(scope).getInstance(Context::class.java))

    /**
     * Context is looked up from the caller's own scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
