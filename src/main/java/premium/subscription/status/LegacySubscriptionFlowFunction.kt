/*
 * Derives the subscription flow Result from an optional legacy media. It picks a callback,
 * resolves the requested offers, fetches a v4 theme for those offers, and hands all three to
 * CreateResultFunction, absorbing any failure of the theme fetch.
 */
package premium.subscription.status

import io.reactivex.Single as Single
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.LegacyGetSubscriptionFlowExtraUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import java.util.Optional
import io.reactivex.internal.operators.single.SingleMap as MappedSingle

class LegacySubscriptionFlowFunction(
        private val useCase: LegacyGetSubscriptionFlowExtraUseCase,
        private val param: SubscriptionFlowContract.Param
) : (Optional<LegacyMedia>) -> Single<SubscriptionFlowContract.Result> {

    override fun invoke(mediaOptional: Optional<LegacyMedia>): Single<SubscriptionFlowContract.Result> {
        val media = mediaOptional.orElse(null)
        var callback = param.callback
        // A callback from param always wins; a Uri deep-link callback to the media is built only
        // when param has none and a media exists, otherwise it stays null.
        if (callback == null && media != null) {
            val deepLink = useCase.deepLinkCreator.createMediaLink(media.programId, media.mediaId)
            callback = SubscriptionFlowCallback.Uri(deepLink.toString())
        }

        // Get the offers list from the right data set
        val offers = SubscriptionFlowContract.RequestedOffersMapper.toRequestedOffers(param.initialRequestedOffers, media)

        // Get theme from v4 offers, but do not propagate any errors (optional path)
        val theme = MappedSingle(useCase.getOffersUseCase.getOffers(offers), ThemeFromOffersFunction::invoke)
                .onErrorReturnItem(Optional.empty<Offer.Extra.Theme>())
        // The Result is emitted once the theme resolves; a theme error has already become an empty
        // Optional, so the Result then carries a null theme.
        return MappedSingle(theme, CreateResultFunction(media, callback, offers)::invoke)
    }
}
