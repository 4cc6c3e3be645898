package purposes

import app.consent.model.Purpose

/** Consent changes on a list of TCF purposes; written from TcfStateManager's calls. */
object TcfPurposeUtils {
    fun acceptAll(purposes: List<Purpose>) = purposes.map { it.copy(hasConsent = true) }

    fun rejectAll(purposes: List<Purpose>) = purposes.map { it.copy(hasConsent = false) }

    fun updatePurposeConsent(purposes: List<Purpose>, purposeId: Int, consent: Boolean) =
        purposes.map { if (it.id == purposeId) it.copy(hasConsent = consent) else it }
}
