package fr.m6.m6replay.feature.parentalcontrol.usecase

import fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import io.reactivex.Observable
import util.function.Task2
import app.parentalcontrol.rating.ParentalRestrictionContentRatingMapper

/**
 * Get the parental control content rating for the current user
 */
class GetParentalControlContentRatingUseCase @Inject constructor(
        val getContentRatingUseCase: GetContentRatingUseCase,
        val getParentalControlUseCase: GetParentalControlUseCase
) : Task2<Observable<ContentRating>> {
    /**
     * Looks up the content rating whose code is the maximum CSA code of the user's restriction;
     * a restriction without a code gives no rating.
     */
    override fun execute(): Observable<ContentRating> =
        getParentalControlUseCase.execute().flatMapObservable { restriction ->
            restriction?.let(ParentalRestrictionContentRatingMapper(this)) ?: Observable.empty()
        }
}
