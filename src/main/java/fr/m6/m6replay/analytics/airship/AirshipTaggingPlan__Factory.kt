/*
 * Builds an AirshipTaggingPlan from four dependencies for Toothpick. It pulls a Context, a
 * DeviceConsentSupplier, a ValueSource and a UserManager2 from the scope it is given. It passes
 * them to the constructor in that order. createInstance constructs a new plan on every call.
 */
package fr.m6.m6replay.analytics.airship

import android.content.Context

import navigation.ValueSource

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import fr.m6.m6replay.user.UserManager2

import toothpick.Factory
import toothpick.Scope

public class AirshipTaggingPlan__Factory : Factory<AirshipTaggingPlan> {
  public override fun createInstance(scope: Scope): AirshipTaggingPlan {
    // getTargetScope hands back the scope unchanged, so every dependency is looked up in the scope
    // that asked for the plan.
    val targetScope: Scope = getTargetScope(scope)
    val context: Context = targetScope.getInstance(Context::class.java) as Context
    val deviceConsentSupplier: DeviceConsentSupplier =
        targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
    // The ValueSource is held in a local named profileStoreSupplier and goes in as the third
    // constructor argument.
    val profileStoreSupplier: ValueSource =
        targetScope.getInstance(ValueSource::class.java) as ValueSource
    val userManager2: UserManager2 =
        targetScope.getInstance(UserManager2::class.java) as UserManager2
    val airshipTaggingPlan: AirshipTaggingPlan = AirshipTaggingPlan(
      context,deviceConsentSupplier,profileStoreSupplier,userManager2)
    return airshipTaggingPlan
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
