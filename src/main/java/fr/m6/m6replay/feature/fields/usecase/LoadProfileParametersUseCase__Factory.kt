/*
 * A Toothpick factory that creates a new LoadProfileParametersUseCase on every request, because
 * all its flags are false, and passes it the Config found from the requesting scope.
 */
package fr.m6.m6replay.feature.fields.usecase

import config.Config
import toothpick.Factory
import toothpick.Scope

class LoadProfileParametersUseCase__Factory : Factory<LoadProfileParametersUseCase> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * There is only one dependency, and this getInstance call must be kept in step with the
     * constructor if parameters are added.
     */
    override fun createInstance(scope: Scope): LoadProfileParametersUseCase {
        val targetScope = getTargetScope(scope)
        return LoadProfileParametersUseCase(
            targetScope.getInstance(Config::class.java)
        )
    }
}
