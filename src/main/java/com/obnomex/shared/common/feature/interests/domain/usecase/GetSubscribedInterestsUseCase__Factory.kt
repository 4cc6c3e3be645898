/*
 * Supplies GetSubscribedInterestsUseCase to Toothpick, fetching InterestsUsersServer from the
 * scope it is given. Since every flag method returns false, each createInstance call yields a
 * fresh use case.
 */
package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsUsersServer

import toothpick.Factory
import toothpick.Scope

class GetSubscribedInterestsUseCase__Factory : Factory<GetSubscribedInterestsUseCase> {

    override fun createInstance(scope: Scope): GetSubscribedInterestsUseCase {
        return GetSubscribedInterestsUseCase(
            server = getTargetScope(scope).getInstance(InterestsUsersServer::class.java)
        )
    }
    /**
     * Passes back the incoming scope, so the server lookup happens in the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
