/*
 * Builds a GetParentalControlContentRatingUseCase for Toothpick by taking both of its use-case
 * dependencies from the given scope. getTargetScope hands back that same scope, and every
 * annotation query answers false, so each createInstance call builds a new object.
 */
package com.obnomex.feature.parentalcontrol.domain.usecase

import com.obnomex.component.contentrating.domain.usecase.GetContentRatingUseCase
import toothpick.Factory
import toothpick.Scope

public class GetParentalControlContentRatingUseCase__Factory : Factory<GetParentalControlContentRatingUseCase> {
    public override fun createInstance(scope: Scope):
            GetParentalControlContentRatingUseCase {
        val parentScope = getTargetScope(scope)
        // The casts assume the scope binds each class to an instance of that type.
        return GetParentalControlContentRatingUseCase(parentScope.getInstance(GetContentRatingUseCase::class.java) as GetContentRatingUseCase,
                parentScope.getInstance(GetParentalControlUseCase::class.java) as GetParentalControlUseCase)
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
