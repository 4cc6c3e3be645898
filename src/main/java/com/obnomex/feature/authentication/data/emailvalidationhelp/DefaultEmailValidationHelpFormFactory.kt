/*
 * Builds the email-validation help form through the FormBuilder DSL. All visible texts come from
 * the resources provider, and FormStorageInfo says where the entered email is stored.
 */
package com.obnomex.feature.authentication.data.emailvalidationhelp

import android.text.InputType
import com.obnomex.feature.form.data.FormStorageInfo
import com.obnomex.feature.form.domain.model.SubmissionAction
import form.Form
import form.dsl.FormBuilder
import javax.inject.Inject

class DefaultEmailValidationHelpFormFactory @Inject constructor(
    private val resourcesProvider: EmailValidationHelpResourcesProvider,
    private val formStorageInfo: FormStorageInfo
) : EmailValidationHelpFormFactory {

    /** One step: the account's e-mail, stored in its profile, and a button that saves it. */
    override fun create(): Form = FormBuilder().apply {
        step {
            // Provider properties are read on every create() call rather than once, so each built
            // form takes the texts the provider returns at that moment.
            title = resourcesProvider.title
            description = resourcesProvider.message
            addTextInput {
                title = resourcesProvider.emailTitle
                storageInfo = formStorageInfo.emailStorage()
                // The two InputType flags are OR-ed: a text class with the email-address
                // variation, which asks for an email-style keyboard.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            addButton {
                title = resourcesProvider.buttonText
                // A new Submit action instance is created each time a form is built.
                action = SubmissionAction.Submit()
            }
        }
    }.build()
}
