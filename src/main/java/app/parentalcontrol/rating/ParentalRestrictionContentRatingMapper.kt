/*
 * Turns a parental restriction into a content rating. It loads the rating list, then picks the
 * rating whose code equals maxCsaCode, or the list's first rating when none matches.
 */
package app.parentalcontrol.rating

import fr.m6.m6replay.feature.parentalcontrol.data.model.ParentalRestriction
import fr.m6.m6replay.feature.parentalcontrol.usecase.GetParentalControlContentRatingUseCase
import fr.m6.m6replay.model.replay.rating.ContentRating
import io.reactivex.Observable

class ParentalRestrictionContentRatingMapper(
    private val contentRatingUseCase: GetParentalControlContentRatingUseCase,
) : (ParentalRestriction) -> Observable<ContentRating> {

    override fun invoke(parentalRestriction: ParentalRestriction): Observable<ContentRating> {
        // A missing maximum code completes with no emission and no rating request.
        val csaCode = parentalRestriction.maxCsaCode ?: return Observable.empty()
        // If the loaded list is empty, first() throws inside map, and the Observable ends with
        // that error.
        return contentRatingUseCase.getContentRatingUseCase.execute()
            .toObservable()
            .map(ContentRatingMatcher(csaCode))
    }
}
