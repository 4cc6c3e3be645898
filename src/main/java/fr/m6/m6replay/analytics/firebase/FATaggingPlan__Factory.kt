/*
 * Builds FATaggingPlan from a Context and a consent.DeviceConsentSupplier. That supplier is not
 * the com.obnomex type the Airship factory uses. getTargetScope returns scope.rootScope, so both
 * are resolved from the root scope rather than the scope passed in. The true scope and singleton
 * flags mark the type as scope-bound and singleton, which matches that root-scope lookup.
 */
package fr.m6.m6replay.analytics.firebase

import android.content.Context

import consent.DeviceConsentSupplier

import toothpick.Factory
import toothpick.Scope

public class FATaggingPlan__Factory : Factory<FATaggingPlan> {
  public override fun getTargetScope(scope: Scope): Scope =
      scope.rootScope

  public override fun createInstance(scope: Scope): FATaggingPlan {
    val targetScope: Scope = getTargetScope(scope)
    val context: Context = targetScope.getInstance(Context::class.java) as Context
    val deviceConsentSupplier: DeviceConsentSupplier =
        targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
    val fATaggingPlan: FATaggingPlan = FATaggingPlan(context,deviceConsentSupplier)
    return fATaggingPlan
  }

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
