/*
 * A Toothpick factory that builds a CommunicationsFormRepository by resolving its factory and
 * use-case dependencies from the scope it receives. All five annotation flags return false, so no
 * scope, singleton or releasable behaviour is declared for the repository.
 */
package fr.m6.m6replay.feature.communications

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import toothpick.Factory
import toothpick.Scope

class CommunicationsFormRepository__Factory : Factory<CommunicationsFormRepository> {
    override fun createInstance(scope: Scope): CommunicationsFormRepository {
        val targetScope = getTargetScope(scope)
        val parentScope = targetScope
        return CommunicationsFormRepository(
                communicationsFormFactory = parentScope.getInstance(CommunicationsFormFactory::class.java)
                , loadFormValueFieldsUseCase = parentScope.getInstance(LoadFormValueFieldsUseCase::class.java)
        )
    }

    /**
     * Returns the incoming scope unchanged, so both dependencies resolve from whichever scope
     * requests the repository.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
}
