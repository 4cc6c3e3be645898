/*
 * Implements the content rating filter without ever reading the rating holder, so matches returns
 * true for every input.
 */
package fr.m6.m6replay.manager

import app.policy.ContentRatingFilter

import fr.m6.m6replay.model.replay.rating.ContentRating

import javax.inject.Inject

import media.RatingHolder

/**
 * Grants access to content of any rating.
 */
class DefaultCanAccessRatedContentUseCase @Inject constructor(): ContentRatingFilter{

    override fun matches(ratingProvider: RatingHolder<ContentRating>): Boolean {
        return true
    }
}
