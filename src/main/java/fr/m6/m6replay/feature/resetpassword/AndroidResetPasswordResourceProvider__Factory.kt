/*
 * Builds AndroidResetPasswordResourceProvider for Toothpick with the Context bound in the given
 * scope.
 */
package fr.m6.m6replay.feature.resetpassword

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class AndroidResetPasswordResourceProvider__Factory : Factory<AndroidResetPasswordResourceProvider> {
  public override fun createInstance(scope: Scope): AndroidResetPasswordResourceProvider {
    val parentScope = getTargetScope(scope)
    // Which Context is injected depends on the scope's binding, and the provider keeps it for
    // every later getString call.
    return AndroidResetPasswordResourceProvider(
        parentScope.getInstance(Context::class.java) as Context)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
