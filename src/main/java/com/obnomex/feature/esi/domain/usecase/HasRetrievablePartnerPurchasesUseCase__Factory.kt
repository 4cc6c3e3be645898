/*
 * Lets Toothpick build HasRetrievablePartnerPurchasesUseCase by resolving
 * ExposePartnerOffersUseCase from the requesting scope and passing it to the constructor.
 */
package com.obnomex.feature.esi.domain.usecase

import usecase.ExposePartnerOffersUseCase

import toothpick.Factory
import toothpick.Scope

class HasRetrievablePartnerPurchasesUseCase__Factory : Factory<HasRetrievablePartnerPurchasesUseCase> {

  override fun createInstance(scope: Scope): HasRetrievablePartnerPurchasesUseCase = getTargetScope(scope).let{
    HasRetrievablePartnerPurchasesUseCase(
      exposePartnerOffers = it.getInstance(ExposePartnerOffersUseCase::class.java) as ExposePartnerOffersUseCase
      )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * With every flag false, the class is bound to no scope and is not kept as a singleton, so each
   * request builds a new instance and resolves the dependency again.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false
}
