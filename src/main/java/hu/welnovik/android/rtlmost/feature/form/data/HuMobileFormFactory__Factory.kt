/*
 * Lets the toothpick injector create HuMobileFormFactory: createInstance takes fourteen instances
 * from the target scope by class and passes them to the constructor in declaration order.
 * getTargetScope returns the scope it is given, and every annotation query answers false, so the
 * factory reports no scope, singleton or releasable marking.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import toothpick.Factory
import toothpick.Scope

class HuMobileFormFactory__Factory : Factory<hu.welnovik.android.rtlmost.feature.form.data.HuMobileFormFactory> {
  /**
   * All fourteen dependencies come from the target scope. Each must resolve, or creation fails.
   */
  override fun createInstance(scope: Scope): hu.welnovik.android.rtlmost.feature.form.data.HuMobileFormFactory {
    // Every lookup uses the result of getTargetScope, which is the caller's own scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(config.Config::class.java)
    val param3 = targetScope.getInstance(com.obnomex.feature.form.domain.validator.DefaultEmailValidator::class.java)
    val param4 = targetScope.getInstance(validation.TextValidator::class.java)
    val param5 = targetScope.getInstance(validation.CalendarValidator::class.java)
    val param6 = targetScope.getInstance(com.obnomex.feature.form.data.FormStorageInfo::class.java)
    val param7 = targetScope.getInstance(login.LoginResourceProvider::class.java)
    val param8 = targetScope.getInstance(register.RegisterResourceProvider::class.java)
    val param9 = targetScope.getInstance(com.obnomex.feature.authentication.presentation.register.LegalResourceProvider::class.java)
    val param10 = targetScope.getInstance(communications.CommunicationsResourceProvider::class.java)
    val param11 = targetScope.getInstance(com.obnomex.feature.authentication.data.completeaccount.CompleteAccountResourcesProvider::class.java)
    val param12 = targetScope.getInstance(com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper::class.java)
    val param13 = targetScope.getInstance(com.obnomex.feature.form.data.AccountResourceProvider::class.java)
    val param14 = targetScope.getInstance(newsletter.NewsletterResourceProvider::class.java)
    // The fourteen types all differ, so a swapped argument fails to compile, but a constructor
    // change still needs this list updated to match.
    return hu.welnovik.android.rtlmost.feature.form.data.HuMobileFormFactory(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14)
  }

  /**
   * There is no scope redirection: the factory resolves from the scope it is called with.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation checks answer false, matching a class with no scope, singleton or
   * releasable annotation.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
