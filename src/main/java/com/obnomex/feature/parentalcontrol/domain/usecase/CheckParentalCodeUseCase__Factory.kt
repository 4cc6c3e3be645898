/*
 * Builds a CheckParentalCodeUseCase for Toothpick from the repository and user manager found in
 * the given scope. getTargetScope hands back that same scope, and every annotation query answers
 * false, so each createInstance call builds a new use case.
 */
package com.obnomex.feature.parentalcontrol.domain.usecase

import repository.ParentalControlRepository
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

public class CheckParentalCodeUseCase__Factory : Factory<CheckParentalCodeUseCase> {
    public override fun createInstance(scope: Scope):
            CheckParentalCodeUseCase {
        val parentScope = getTargetScope(scope)
        // The casts assume the scope binds each class to an instance of that type.
        return CheckParentalCodeUseCase(parentScope.getInstance(ParentalControlRepository::class.java) as ParentalControlRepository,
                parentScope.getInstance(UserManager::class.java) as UserManager)
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
