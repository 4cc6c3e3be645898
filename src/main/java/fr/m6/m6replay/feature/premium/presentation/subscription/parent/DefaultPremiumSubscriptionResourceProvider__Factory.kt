/*
 * Builds DefaultPremiumSubscriptionResourceProvider for Toothpick. createInstance asks the scope
 * it was given for a Context and passes it to the constructor, because getTargetScope returns that
 * same scope unchanged. Every annotation check returns false, so the factory asks Toothpick for no
 * scoped, singleton or releasable binding.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.parent

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultPremiumSubscriptionResourceProvider__Factory : Factory<fr.m6.m6replay.feature.premium.presentation.subscription.parent.DefaultPremiumSubscriptionResourceProvider> {

	public override  fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.presentation.subscription.parent.DefaultPremiumSubscriptionResourceProvider {
		val targetScope = getTargetScope(scope)
		return fr.m6.m6replay.feature.premium.presentation.subscription.parent.DefaultPremiumSubscriptionResourceProvider(
			targetScope.getInstance(Context::class.java) as Context
		)

	}

	public override  fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	public override  fun hasScopeAnnotation(): Boolean {
		return false
	}

	public override  fun hasSingletonAnnotation(): Boolean {
		return false
	}

	public override  fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	public override  fun hasReleasableAnnotation(): Boolean {
		return false
	}

	public override  fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

}
