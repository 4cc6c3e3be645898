/*
 * Builds EmailValidationHelpViewModel for Toothpick. createInstance asks the target scope for the
 * EmailValidationTaggingPlan and passes it to the constructor. Every annotation flag returns
 * false, so the factory declares no scoping or singleton behaviour.
 */
package com.obnomex.feature.authentication.presentation.emailvalidationhelp

import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import toothpick.Factory
import toothpick.Scope

class EmailValidationHelpViewModel__Factory : Factory<EmailValidationHelpViewModel> {
    override fun createInstance(scope: Scope): EmailValidationHelpViewModel =
        EmailValidationHelpViewModel(
            getTargetScope(scope).getInstance(EmailValidationTaggingPlan::class.java) as EmailValidationTaggingPlan
        )

    /**
     * The caller's scope is returned unchanged, so the tagging plan is resolved from whichever
     * scope requested the view model.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
