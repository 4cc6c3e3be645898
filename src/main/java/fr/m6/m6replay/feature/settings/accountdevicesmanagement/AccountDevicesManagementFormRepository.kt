/*
 * Supplies the account device pairing form as a Single. getForm ignores its argument. buildForm
 * reads the pending pairing code only when the Single is subscribed and passes it as the field
 * hint. With a pending code the input is disabled; with none it stays enabled and has no hint.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import io.reactivex.Single
import form.Form
import app.consent2.FormRepository
import javax.inject.Inject
import pairingcode.PendingPairingCodeStoreSupplier
import pairingform.PairingTokenSubmissionFormFactory

class AccountDevicesManagementFormRepository @Inject constructor(
    private val pairingTokenSubmissionFormFactory: PairingTokenSubmissionFormFactory,
    private val pendingPairingCodeStore: PendingPairingCodeStoreSupplier
) : FormRepository {
    override fun getForm(argument: Any?): Single<Form> = buildForm()

    fun buildForm(): Single<Form> {
        return Single.fromCallable(
            {
                val pendingCode = pendingPairingCodeStore.get()
                pairingTokenSubmissionFormFactory.createForm(hint = pendingCode, enabled = pendingCode == null)
            }
        )
    }
}
