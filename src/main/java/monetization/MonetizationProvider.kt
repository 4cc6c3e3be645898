/*
 * Exposes a MonetizationModel through one getter that implementers supply.
 */
package monetization

import com.obnomex.shared.common.component.monetization.MonetizationModel

interface MonetizationProvider {
	fun getMonetizationModel() : MonetizationModel
}
