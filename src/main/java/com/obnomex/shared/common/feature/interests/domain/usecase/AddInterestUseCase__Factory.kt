/*
 * Creates AddInterestUseCase for Toothpick by taking InterestsUsersServer from the scope it is
 * given. Every annotation flag returns false, so each createInstance call builds a new use case.
 */
package com.obnomex.shared.common.feature.interests.domain.usecase

import com.obnomex.shared.common.feature.interests.data.api.InterestsUsersServer

import toothpick.Factory
import toothpick.Scope

class AddInterestUseCase__Factory : Factory<AddInterestUseCase> {

    override fun createInstance(scope: Scope): AddInterestUseCase {
        return AddInterestUseCase(
            server = getTargetScope(scope).getInstance(InterestsUsersServer::class.java)
        )
    }
    /**
     * Returns the requesting scope unchanged, so the server is resolved from wherever the request
     * came.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
