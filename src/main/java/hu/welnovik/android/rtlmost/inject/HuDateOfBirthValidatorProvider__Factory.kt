/*
 * Creates HuDateOfBirthValidatorProvider for Toothpick by pulling its three constructor arguments
 * from the scope it is given. Every annotation query answers false, so no scoping or singleton
 * behaviour comes from here, and any caching is left to the module's binding.
 */
package hu.welnovik.android.rtlmost.inject

import android.content.Context
import i18n.LocalizedStrings as RegisterStringProvider
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

class `HuApplicationModule$HuDateOfBirthValidatorProvider__Factory` : Factory<HuApplicationModule.HuDateOfBirthValidatorProvider> {

  override fun createInstance(scope: Scope): HuApplicationModule.HuDateOfBirthValidatorProvider {
    // getTargetScope returns the scope unchanged, so the dependencies resolve from the requesting
    // scope.
    val targetScope = getTargetScope(scope)
    // The arguments must follow the constructor's order: context, register strings, time
    // repository.
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(RegisterStringProvider::class.java) as RegisterStringProvider
    val param3 = targetScope.getInstance(TimeRepository::class.java) as TimeRepository
    return HuApplicationModule.HuDateOfBirthValidatorProvider(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
