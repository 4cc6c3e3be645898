/*
 * Checks ComputeUpgradeProrationModeUseCase on subscription products that differ only in their
 * micros amount and their display text.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import org.junit.Assert.assertEquals
import org.junit.Test

/** A subscription change to a cheaper offer waits for the period's end; any other applies at once. */
class ComputeUpgradeProrationModeUseCaseTest {

    /**
     * The sku is derived from the display text, so each price gives a distinct sku.
     */
    private fun product(micros: Long, price: String) =
        RaldaViaProduct(RaldaViaProductType.SUBSCRIPTION, "sku-$price", "Offer", micros, "EUR", price, "P1M", null)

    private fun mode(old: RaldaViaProduct, new: RaldaViaProduct) =
        ComputeUpgradeProrationModeUseCase().apply(ComputeUpgradeProrationModeUseCase.Param(old, new))

    @Test
    fun cheaperOfferIsDeferredByAmountNotByText() {
        val cheap = product(9_990_000, "9.99 €")
        val dear = product(10_990_000, "10.99 €")

        // Moving from 10.99 to 9.99 is a downgrade. Compared as text, "10.99 €" sorts before "9.99
        // €", so only the micros give the right order.
        assertEquals(RaldaViaProrationMode.DEFERRED, mode(dear, cheap))
        assertEquals(RaldaViaProrationMode.IMMEDIATE_WITHOUT_PRORATION, mode(cheap, dear))
        // An equal price is not cheaper, so the change applies immediately.
        assertEquals(RaldaViaProrationMode.IMMEDIATE_WITHOUT_PRORATION, mode(cheap, cheap))
    }
}
