/*
 * execute() returns ContentRatingRepository.getContentRatings() as is, so caching and fallback
 * depend on whichever repository is bound.
 */
package fr.m6.m6replay.component.contentrating.domain.usecase

import io.reactivex.Single
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import repository.ContentRatingRepository
import util.function.Task2

class GetContentRatingUseCase @Inject constructor(
    val contentRatingRepository: ContentRatingRepository
) : Task2<Single<List<ContentRating>>> {

    override fun execute(): Single<List<ContentRating>> = contentRatingRepository.getContentRatings()
}
