package com.obnomex.feature.authentication.data.common.repository

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.consent.AccountConsentCheckboxField
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import form.Form
import javax.inject.Inject
import profile.ProfileFieldListener

class CombineProfileFieldsHelper @Inject constructor(private val profileRepository: ProfileFieldListener) {

    /**
     * Any exception from the merge yields an empty form rather than propagating. Form fields
     * already written before the failure keep their new values.
     */
    fun combine(valueFields: List<ValueField<*>>, form: Form): Form = try {
        combineFields(valueFields, form)
    } catch (ex: Exception) {
        Form(emptyList())
    }

    fun combineFields(profileFields: List<ValueField<*>>, formModel: Form): Form {
        // With an empty form or no incoming fields, nothing is matched: the result is the form
        // with the incoming list kept beside its steps.
        return if ((formModel.steps.flatMap { it.items }.isNotEmpty() && profileFields.isNotEmpty())) {
            val nonMatchingFormValues: MutableList<ValueField<out Any?>> = mutableListOf()
            val formFields = formModel.steps.flatMap { it.items }.filterIsInstance<ValueField<out Any?>>()
            with(profileFields) {
                forEach { formIp ->
                    // A field matches on same value type and storage, or on same consent type
                    formFields.find { stepIp ->
                        stepIp.valueType == formIp.valueType && (stepIp as? ProfileField<*>)
                            ?.storage?.let { it == (formIp as? ProfileField<*>)?.storage } == true ||
                            (stepIp as? AccountConsentCheckboxField)?.consentType
                                ?.let { it == (formIp as? AccountConsentCheckboxField)?.consentType } == true
                    }?.run {
                        // A match between two profile fields is handed to the listener. Any other
                        // match copies the incoming value straight into the form's field.
                        when {
                            (formIp is ProfileField<*> && this is ProfileField<*>) ->
                                profileRepository.onFieldsChanged(formIp, this)

                            else -> {
                                @Suppress("UNCHECKED_CAST")
                                (this as ValueField<Any?>).value = formIp.value
                            }
                        }
                    } ?: nonMatchingFormValues.add(formIp)
                }.run {
                    // The fields kept beside the steps are the incoming ones that found no match. Matched
                    // values already live in the form's own fields.
                    return formModel.copy(additionalValueFields = nonMatchingFormValues)
                }
            }
        } else formModel.copy(additionalValueFields = profileFields)
    }
}
