package fr.m6.m6replay.feature.consent.common.usecase

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.gdpr.usecase.GetSupportedDeviceConsentUseCase
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.common.usecase.UseCase

// on filtre les réponses en fonction des consentements supportés par l'appareil
class FilterDeviceConsentUseCase(
    private val getSupportedDeviceConsentUseCase: GetSupportedDeviceConsentUseCase,
) : UseCase<DeviceConsent, DeviceConsent> {

    // on filtre les réponses en fonction des consentements supportés par l'appareil
    override fun execute(input: DeviceConsent): DeviceConsent {
        // consentement 'métier' de base (défaut)
        val defaultMapped: Map<ConsentDetails.Type, ConsentDetails> = DeviceConsent().consentDetails.associateBy { it.type }

        // consentement 'métier' spécifique
        val currentMapped: Map<ConsentDetails.Type, ConsentDetails> = input.consentDetails.associateBy { it.type }


        // liste ordonnée des consentements supportés
        val supported: List<ConsentDetails.Type> = getSupportedDeviceConsentUseCase.execute()

        // ceci construit une liste qui ne retient que les consentements supportés
        // tout en préservant l'ordre de la liste des consentements supportés
        val filtered: MutableList<ConsentDetails> = supported.mapNotNull { defaultType ->

            // on filtre sur le consentement métier spécifique s'il existe
            // sinon on repasse sur le consentement métier commun (de base)

            currentMapped.getOrElse(defaultType) { defaultMapped[defaultType] }
            }.toMutableList()

        // Output follows the order of the supported list. A supported type found in neither the
        // input nor the default is dropped, and input types that are not supported are discarded.
        // The TCF consent is passed through as is.
        return DeviceConsent(filtered, input.vendorConsentDetails)
    }
}
