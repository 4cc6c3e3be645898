/*
 * Builds PremiumSubscriptionFlowLegacyDecoration for Toothpick with its no-argument constructor,
 * so each call returns a new instance; the target scope is the one passed in, and every scope and
 * singleton flag is false.
 */
package com.obnomex.feature.premium.presentation.legacy

import toothpick.Factory
import toothpick.Scope

class PremiumSubscriptionFlowLegacyDecoration__Factory : Factory<PremiumSubscriptionFlowLegacyDecoration> {

    override fun createInstance(scope: Scope): PremiumSubscriptionFlowLegacyDecoration {
        return PremiumSubscriptionFlowLegacyDecoration()
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
