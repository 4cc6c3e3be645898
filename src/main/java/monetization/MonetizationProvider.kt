package monetization

import fr.m6.m6replay.component.monetization.MonetizationModel

/**
 * Implementations supply the monetization model that callers use through this interface.
 */
interface MonetizationProvider {
	fun getMonetizationModel() : MonetizationModel
}
