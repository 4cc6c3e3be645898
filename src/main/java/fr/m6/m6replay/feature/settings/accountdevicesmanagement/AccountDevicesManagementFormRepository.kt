package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import a60.t_2
import form.Form
import formrepository.FormRepository
import javax.inject.Inject
import pairingcode.PendingPairingCodeStoreSupplier
import pairingform.PairingTokenSubmissionFormFactory

class AccountDevicesManagementFormRepository @Inject constructor(
    private val pairingTokenSubmissionFormFactory: PairingTokenSubmissionFormFactory,
    private val pendingPairingCodeStore: PendingPairingCodeStoreSupplier
) : FormRepository {
    /**
     * The argument is ignored.
     */
    override fun getForm(argument: Any?): t_2<Form> = buildForm()

    fun buildForm(): t_2<Form> {
        return t_2.r(
            {
                // With no pending code the field is enabled. With one, that code becomes the hint
                // and the field is disabled.
                val pendingCode = pendingPairingCodeStore.get()
                pairingTokenSubmissionFormFactory.createForm(hint = pendingCode, enabled = pendingCode == null)
            }
        )
    }
}
