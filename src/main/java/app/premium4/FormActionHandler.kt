/*
 * Each invocation passes the received form action, unchanged, to the offer fragment's view model.
 */
package app.premium4

import com.obnomex.feature.form.domain.model.FormAction
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment

class FormActionHandler(val fragment: MiroTraOfferFragment) :
    (FormAction) -> Unit {

    override fun invoke(formAction: FormAction) {
        fragment.viewModel.onFormAction(formAction)
    }
}
