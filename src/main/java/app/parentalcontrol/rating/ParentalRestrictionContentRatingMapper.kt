package app.parentalcontrol.rating

import fr.m6.m6replay.feature.parentalcontrol.data.model.ParentalRestriction
import fr.m6.m6replay.feature.parentalcontrol.usecase.GetParentalControlContentRatingUseCase
import io.reactivex.Maybe

class ParentalRestrictionContentRatingMapper(
    private val contentRatingUseCase: GetParentalControlContentRatingUseCase,
) : (ParentalRestriction) -> Maybe<*> {

    override fun invoke(parentalRestriction: ParentalRestriction): Maybe<*> {
        // Without a maximum CSA code there is nothing to match, so the rating lookup is skipped.
        val csaCode = parentalRestriction.maxCsaCode ?: return Maybe.empty<Any>()
        return contentRatingUseCase.contentRatingUseCase()
            .E()
            .l(ContentRatingMatcher(csaCode))
    }
}
