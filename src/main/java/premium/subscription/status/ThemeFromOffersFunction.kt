/*
 * Takes the theme from the first offer's extra; an empty list, or a missing extra or theme, gives
 * an empty Optional.
 */
package premium.subscription.status

import com.obnomex.feature.premium.domain.offer.model.Offer
import java.util.Optional

object ThemeFromOffersFunction : (List<Offer>) -> Optional<Offer.Extra.Theme> {
    override fun invoke(offers: List<Offer>): Optional<Offer.Extra.Theme> {
        val offer = offers.firstOrNull()
        return Optional.ofNullable(offer?.extra?.theme)
    }
}
