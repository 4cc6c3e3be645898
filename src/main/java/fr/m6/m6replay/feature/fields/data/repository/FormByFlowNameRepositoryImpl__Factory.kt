/*
 * Toothpick factory that builds FormByFlowNameRepositoryImpl by resolving its four constructor
 * dependencies from the given scope and passing them in constructor order. Every flag method
 * returns false, so the class itself carries no scope or singleton marking; its single shared
 * instance comes from the .singleton() binding in FormDataModule.
 */
package fr.m6.m6replay.feature.fields.data.repository

import toothpick.Factory
import toothpick.Scope

class FormByFlowNameRepositoryImpl__Factory : Factory<fr.m6.m6replay.feature.fields.data.repository.FormByFlowNameRepositoryImpl> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.fields.data.repository.FormByFlowNameRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(registration.RegistrationFormFactory::class.java) as registration.RegistrationFormFactory
    // app.form.FormProvider is the type the implementation imports as
    // AccountInformationFormFactory, so it must stay second to match the constructor.
    val param2 = targetScope.getInstance(app.form.FormProvider::class.java) as app.form.FormProvider
    val param3 = targetScope.getInstance(profile.ProfileViewModelFactory::class.java) as profile.ProfileViewModelFactory
    val param4 = targetScope.getInstance(app.form.dsl.FormDslProvider::class.java) as app.form.dsl.FormDslProvider
    return fr.m6.m6replay.feature.fields.data.repository.FormByFlowNameRepositoryImpl(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
