package fr.m6.m6replay.component.contentrating.domain.usecase

import a60.t_2
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import repository.ContentRatingRepository
import usecase.UseCase

class GetContentRatingUseCase @Inject constructor(
    val contentRatingRepository: ContentRatingRepository
) : UseCase {

    /**
     * Caching, sorting and the local fallback all happen in the repository.
     */
    fun execute(): t_2<List<ContentRating>> = contentRatingRepository.getContentRatings()
}
