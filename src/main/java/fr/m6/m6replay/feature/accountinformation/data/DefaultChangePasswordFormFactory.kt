/*
 * Builds a one-step change-password form: the step is titled from resourceProvider, followed by a
 * primary button that opens the change-password screen and a link button that opens the
 * reset-password screen.
 */
package fr.m6.m6replay.feature.accountinformation.data

import app.form.FormFieldInfo
import app.form.FormSupplier
import form.Form
import form.dsl.FormBuilder
import javax.inject.Inject

class DefaultChangePasswordFormFactory @Inject constructor(
    internal val resourceProvider: FormFieldInfo
) : FormSupplier {

    override fun get(): Form {
        return FormBuilder().apply {
            step {
                title = resourceProvider.title
                // Each button receives this factory so it can read resourceProvider; buttons show
                // in the order added.
                addButton(ChangePasswordButtonField(this@DefaultChangePasswordFormFactory))
                addButton(ResetPasswordButtonField(this@DefaultChangePasswordFormFactory))
            }
        }.build()
    }

}
