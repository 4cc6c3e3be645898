/*
 * Predicate that accepts a store purchases response only when its result is non-empty.
 */
package premium.subscription.status

import raldavia.StorePurchasesResponse

object NonEmptyProductsPredicate : (StorePurchasesResponse) -> Boolean {
    override fun invoke(response: StorePurchasesResponse) = response.result.isNotEmpty()
}
