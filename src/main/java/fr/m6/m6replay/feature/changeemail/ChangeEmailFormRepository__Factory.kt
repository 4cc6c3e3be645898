/*
 * Resolves a ChangeEmailFormFactory and then a UserManager2 from the scope Toothpick passes in,
 * and constructs a ChangeEmailFormRepository with them. Because getTargetScope returns its input
 * and every annotation check answers false, the repository is not bound to a scope or kept as a
 * singleton; each lookup through this factory creates another one.
 */
package fr.m6.m6replay.feature.changeemail

import toothpick.Factory
import toothpick.Scope

public class ChangeEmailFormRepository__Factory : Factory<fr.m6.m6replay.feature.changeemail.ChangeEmailFormRepository> {
  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.changeemail.ChangeEmailFormRepository {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(emailforms.ChangeEmailFormFactory::class.java)
    val param1 = targetScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java)
    return fr.m6.m6replay.feature.changeemail.ChangeEmailFormRepository(param0, param1)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
    return false
  }
}
