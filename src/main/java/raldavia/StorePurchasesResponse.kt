/*
 * Wraps the list of purchases the store returns for a purchases query.
 */
package raldavia

import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

data class StorePurchasesResponse(
    val result: List<RaldaViaPurchase>
)
