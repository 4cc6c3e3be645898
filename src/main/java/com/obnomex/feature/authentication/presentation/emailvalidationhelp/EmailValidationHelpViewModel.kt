package com.obnomex.feature.authentication.presentation.emailvalidationhelp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.v0_2
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import javax.inject.Inject

/**
 * Built by EmailValidationHelpViewModel__Factory, which takes the tagging plan from the caller's
 * scope.
 */
class EmailValidationHelpViewModel @Inject constructor(
    val taggingPlan: EmailValidationTaggingPlan
) : ViewModel() {
    val navigationEvent: v0_2<Any> = v0_2()
}
