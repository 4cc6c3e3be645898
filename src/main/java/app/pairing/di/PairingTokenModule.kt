package app.pairing.di

import app.fieldvalidation.CodeInputValidator
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.DefaultPairingTokenSubmissionFormFactory
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.DefaultPairingTokenSubmissionResourceProvider
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.MobileSubmitPairingCodeFormUseCase
import pairingtoken.PairingTokenSubmissionFormFactory
import pairingtoken.PairingTokenSubmissionResourceProvider
import toothpick.config.Module

class PairingTokenModule : Module() {
    init {
        // Not a singleton, so each injection of CodeInputValidator gets a new instance.
        bind(CodeInputValidator::class.java).to(MobileSubmitPairingCodeFormUseCase::class.java)
        // Marked singleton, so the factory and resource provider are each created once per scope
        // that installs this module.
        bind(PairingTokenSubmissionFormFactory::class.java).to(
            DefaultPairingTokenSubmissionFormFactory::class.java
        ).singleton()
        bind(PairingTokenSubmissionResourceProvider::class.java).to(
            DefaultPairingTokenSubmissionResourceProvider::class.java
        ).singleton()
    }
}
