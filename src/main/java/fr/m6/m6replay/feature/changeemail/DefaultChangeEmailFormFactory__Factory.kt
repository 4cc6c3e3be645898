/*
 * Gives Toothpick a way to build DefaultChangeEmailFormFactory by resolving its
 * ChangeEmailResourceProvider from the incoming scope and passing it to the constructor.
 * getTargetScope returns the scope unchanged, and with every annotation flag false the factory it
 * builds is neither scoped nor held as a singleton, so each request yields a separate instance.
 */
package fr.m6.m6replay.feature.changeemail

import toothpick.Factory
import toothpick.Scope

public class DefaultChangeEmailFormFactory__Factory : Factory<fr.m6.m6replay.feature.changeemail.DefaultChangeEmailFormFactory> {
  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.changeemail.DefaultChangeEmailFormFactory {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(app.consent2.ChangeEmailResourceProvider::class.java)
    return fr.m6.m6replay.feature.changeemail.DefaultChangeEmailFormFactory(param0)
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
