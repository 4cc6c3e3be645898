package vendors

import app.consent.model.Vendor

/** Consent changes on TCF vendors; written from TcfStateManager's calls. */
object TcfVendorUtils {
    fun acceptAll(vendors: List<Vendor>) = vendors.map { it.copy(hasConsent = true) }
}
