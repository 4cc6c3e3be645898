/*
 * Holds a ContentRatingRepository supplied through constructor injection and declares no methods
 * of its own.
 */
package com.obnomex.component.contentrating.domain.usecase

import repository.ContentRatingRepository
import javax.inject.Inject

class GetContentRatingUseCase @Inject constructor(
    val contentRatingRepository: ContentRatingRepository
)
