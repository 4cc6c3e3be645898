package fr.m6.m6replay.feature.account

import androidx.fragment.app.Fragment
import toothpick.Factory
import toothpick.Scope

class EmailValidationFragmentArgsSupplierImpl__Factory : Factory<EmailValidationFragmentArgsSupplierImpl> {

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * No scope or singleton flag is set, so Toothpick does not cache this; every request gets a new
   * instance, made with the fragment of the requesting scope.
   */
  override fun createInstance(scope: Scope): EmailValidationFragmentArgsSupplierImpl {
    return EmailValidationFragmentArgsSupplierImpl(getTargetScope(scope).getInstance(Fragment::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

}
