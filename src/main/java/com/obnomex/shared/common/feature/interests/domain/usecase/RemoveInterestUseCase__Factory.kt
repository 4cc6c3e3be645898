/*
 * Produces RemoveInterestUseCase for Toothpick by resolving InterestsUsersServer in the scope it
 * is given. No flag returns true, so each createInstance call creates a new use case.
 */
package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsUsersServer

import toothpick.Factory
import toothpick.Scope

class RemoveInterestUseCase__Factory : Factory<RemoveInterestUseCase> {

    override fun createInstance(scope: Scope): RemoveInterestUseCase {
        return RemoveInterestUseCase(
            server = getTargetScope(scope).getInstance(InterestsUsersServer::class.java)
        )
    }
    /**
     * Uses the scope it is handed as is, so the server binding must be reachable from there.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
