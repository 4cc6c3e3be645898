/*
 * Builds the pairing form as a single step. The step's title and description come from the
 * resource provider. It holds a code input set up with the given hint and enabled flag, and a
 * button set up with this factory. Each createForm call starts a new FormBuilder and returns the
 * Form it builds.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import form.dsl.FormBuilder
import form.Form
import javax.inject.Inject
import pairingform.PairingTokenSubmissionFormFactory

class DefaultPairingTokenSubmissionFormFactory @Inject constructor(
    internal val pairingTokenSubmissionResourceProvider: PairingTokenSubmissionResourceProvider
) : PairingTokenSubmissionFormFactory {
    override fun createForm(hint: String?, enabled: Boolean): Form {
        val formBuilder = FormBuilder()
        formBuilder.step {
            title = pairingTokenSubmissionResourceProvider.getPairingTitle()
            description = pairingTokenSubmissionResourceProvider.getPairingMessage()

            addCodeInput(CodeInputFieldInitializer(hint, enabled))
            addButton(PairingButtonInitializer(this@DefaultPairingTokenSubmissionFormFactory))
        }
        return formBuilder.build()
    }
}
