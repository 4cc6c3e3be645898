/*
 * Creates BedrockGdprFlow for Toothpick through its no-argument constructor. The factory targets
 * the root scope and reports both a scope annotation and a singleton annotation, which matches the
 * class's @Singleton marking, so the whole injector tree shares one instance.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile

import toothpick.Factory
import toothpick.Scope

public class BedrockGdprFlow__Factory : Factory<BedrockGdprFlow> {

  public override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  public override fun createInstance(scope: Scope): BedrockGdprFlow {
    val component = BedrockGdprFlow()
    return component
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return true
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
