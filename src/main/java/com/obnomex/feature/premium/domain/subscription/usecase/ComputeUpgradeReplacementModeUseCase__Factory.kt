/*
 * Toothpick factory that creates ComputeUpgradeReplacementModeUseCase through its no-argument
 * constructor. Each call returns a new instance. Every annotation flag returns false, so Toothpick
 * applies no scoping, singleton or release handling.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import toothpick.Factory
import toothpick.Scope

internal class ComputeUpgradeReplacementModeUseCase__Factory : Factory<ComputeUpgradeReplacementModeUseCase> {
    override fun createInstance(scope: Scope): ComputeUpgradeReplacementModeUseCase {
        // Nothing is resolved, so unlike the other factories, createInstance never calls
        // getTargetScope.
        val computeUpgradeReplacementModeUseCase = ComputeUpgradeReplacementModeUseCase()
        return computeUpgradeReplacementModeUseCase
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
