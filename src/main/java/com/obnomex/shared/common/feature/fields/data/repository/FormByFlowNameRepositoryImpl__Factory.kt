/*
 * Toothpick factory that resolves the four form factory interfaces from the scope and passes them
 * to FormByFlowNameRepositoryImpl. No scope or singleton annotation is reported, so every request
 * builds a new repository. The aliased imports mean the lookups are really for
 * ProfileViewModelFactory and FormDslProvider.
 */
package com.obnomex.shared.common.feature.fields.data.repository

import registration.RegistrationFormFactory
import com.obnomex.feature.accountmanagement.data.editaccountinformation.EditAccountInformationFormFactory
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import app.form.dsl.FormDslProvider as OffersFooterFormFactory
import toothpick.Factory
import toothpick.Scope

class FormByFlowNameRepositoryImpl__Factory : Factory<FormByFlowNameRepositoryImpl> {

	override fun createInstance(scope: Scope): FormByFlowNameRepositoryImpl {
		val targetScope = getTargetScope(scope)
		// Each lookup goes through the scope that was passed in, so the bindings in that scope or
		// its parents decide which implementation arrives; if one binds these interfaces to
		// EmptyFormFactory, the repository gets factories whose form methods all throw.
		val param1 = targetScope.getInstance(RegistrationFormFactory::class.java)
		val param2 = targetScope.getInstance(EditAccountInformationFormFactory::class.java)
		val param3 = targetScope.getInstance(CommunicationsFormFactory::class.java)
		val param4 = targetScope.getInstance(OffersFooterFormFactory::class.java)
		return FormByFlowNameRepositoryImpl(param1, param2, param3, param4)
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
