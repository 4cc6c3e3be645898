package fr.m6.m6replay.component.contentrating.domain.usecase

import io.reactivex.Single
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import repository.ContentRatingRepository
import fr.m6.m6replay.common.usecase.UseCase

class GetContentRatingUseCase @Inject constructor(
    val contentRatingRepository: ContentRatingRepository
) : UseCase {

    /**
     * Caching, sorting and the local fallback all happen in the repository.
     */
    fun execute(): Single<List<ContentRating>> = contentRatingRepository.getContentRatings()
}
