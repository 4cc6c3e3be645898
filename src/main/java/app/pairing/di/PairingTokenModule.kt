/*
 * Configures a Toothpick module that binds the pairing code validator, the form factory, the
 * submission and automatic pairing resource providers, the box-link repository and the pending
 * pairing code supplier to concrete classes. Bindings marked singleton yield one shared instance
 * within the scope the module is installed in. That applies to the form factory, the submission
 * resource provider and the pending code store. The remaining bindings create a new instance on
 * each injection.
 */
package app.pairing.di

import app.fieldvalidation.CodeInputValidator
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.DefaultPairingTokenSubmissionFormFactory
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.DefaultPairingTokenSubmissionResourceProvider
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.MobileSubmitPairingCodeFormUseCase
import com.obnomex.feature.pairing.data.mobile.repository.LinkBoxRepositoryImpl
import com.obnomex.feature.pairing.domain.mobile.provider.AutomaticPairingResourceProvider
import com.obnomex.feature.pairing.domain.mobile.repository.LinkBoxRepository
import com.obnomex.feature.pairing.presentation.mobile.provider.DefaultAutomaticPairingResourceProvider
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.PairingTokenSubmissionResourceProvider
import pairingform.PairingTokenSubmissionFormFactory
import com.obnomex.component.account.domain.pairing.PendingPairingCodeStore
import pairingcode.PendingPairingCodeStoreSupplier
import toothpick.config.Module

class PairingTokenModule : Module() {
    init {
        // The validator role is filled by the submit-code use case, so injecting
        // CodeInputValidator yields that use case.
        bind(CodeInputValidator::class.java).to(MobileSubmitPairingCodeFormUseCase::class.java)
        bind(PairingTokenSubmissionFormFactory::class.java).to(
            DefaultPairingTokenSubmissionFormFactory::class.java
        ).singleton()
        bind(PairingTokenSubmissionResourceProvider::class.java).to(
            DefaultPairingTokenSubmissionResourceProvider::class.java
        ).singleton()
        // The box link of a scanned QR code (com AutomaticPairingViewModel, through LinkBoxUseCase).
        bind(LinkBoxRepository::class.java).to(LinkBoxRepositoryImpl::class.java)
        bind(AutomaticPairingResourceProvider::class.java).to(DefaultAutomaticPairingResourceProvider::class.java)
        // The devices screen's pairing form reads the code a pairing link left pending.
        bind(PendingPairingCodeStoreSupplier::class.java).to(PendingPairingCodeStore::class.java).singleton()
    }
}
