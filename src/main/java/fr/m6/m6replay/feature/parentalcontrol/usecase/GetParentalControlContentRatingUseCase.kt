package fr.m6.m6replay.feature.parentalcontrol.usecase

import fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import io.reactivex.Observable
import util.function.Task2

/**
 * Get the parental control content rating for the current user
 */
class GetParentalControlContentRatingUseCase @Inject constructor(
        val getContentRatingUseCase: GetContentRatingUseCase,
        val getParentalControlUseCase: GetParentalControlUseCase
) : Task2<Unit, Observable<ContentRating>> {
}
