/*
 * Injects the content-rating and parental-control use cases through its constructor and declares
 * no members of its own.
 */
package com.obnomex.feature.parentalcontrol.domain.usecase

import com.obnomex.component.contentrating.domain.usecase.GetContentRatingUseCase
import javax.inject.Inject

class GetParentalControlContentRatingUseCase @Inject constructor(
    private val getContentRatingUseCase: GetContentRatingUseCase,
    private val getParentalControlUseCase: GetParentalControlUseCase
)
